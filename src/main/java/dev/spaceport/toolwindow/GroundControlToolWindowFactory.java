/*
 * Creates the Ground Control tool window's content: one GroundControlPanel for the project.
 */
package dev.spaceport.toolwindow;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowFactory;
import com.intellij.ui.content.ContentFactory;

import org.jetbrains.annotations.NotNull;

/** Puts a {@link GroundControlPanel} into the "Ground Control" tool window. */
public final class GroundControlToolWindowFactory implements ToolWindowFactory {

    @Override
    public void createToolWindowContent(@NotNull Project project, @NotNull ToolWindow toolWindow) {
        toolWindow.getContentManager().addContent(
                ContentFactory.getInstance().createContent(new GroundControlPanel(project), "", false));
    }
}
