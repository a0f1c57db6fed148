/*
 * Shared availability check of the Spaceport New actions. inPort reads the file or directory
 * selected in the action's data context and asks SpaceportConfig.isInPort about it; no selection
 * means the actions are not offered.
 */
package dev.spaceport.project.actions;

import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.vfs.VirtualFile;

import dev.spaceport.project.SpaceportConfig;

import org.jetbrains.annotations.NotNull;

/** Helpers shared by {@link NewGhtmlFileAction} and {@link NewSpaceportElementAction}. */
public final class SpaceportNewActions {

    private SpaceportNewActions() {}

    /** True when the file or directory the action targets lies inside a Spaceport port. */
    public static boolean inPort(@NotNull DataContext dataContext) {
        VirtualFile target = CommonDataKeys.VIRTUAL_FILE.getData(dataContext);
        return target != null && SpaceportConfig.isInPort(target);
    }
}
