/*
 * Registers a New-menu action that creates a Spaceport server element from the single bundled
 * template named "Spaceport Element". It follows the same pattern as the GHTML action. The dialog
 * holds one kind, getActionName names the creation command, and availability needs both the
 * base-class check and SpaceportNewActions.inPort to pass for the data context.
 */
package dev.spaceport.project.actions;

import com.intellij.ide.actions.CreateFileFromTemplateAction;
import com.intellij.ide.actions.CreateFileFromTemplateDialog;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDirectory;

import dev.spaceport.project.SpaceportIcons;

import org.jetbrains.annotations.NotNull;

/**
 * Creates a server element (launchpad) from the bundled template. Only offered when the target
 * directory is inside a Spaceport port.
 */
public final class NewSpaceportElementAction extends CreateFileFromTemplateAction {

    public NewSpaceportElementAction() {
        super("Server Element (Spaceport)", "Create a Spaceport launchpad element", SpaceportIcons.ELEMENT);
    }

    @Override
    protected void buildDialog(@NotNull Project project, @NotNull PsiDirectory directory,
                               @NotNull CreateFileFromTemplateDialog.Builder builder) {
        builder.setTitle("New Server Element")
                .addKind("Server element", SpaceportIcons.ELEMENT, "Spaceport Element");
    }

    @Override
    protected String getActionName(PsiDirectory directory, @NotNull String newName, String templateName) {
        return "Create Server Element " + newName;
    }

    @Override
    protected boolean isAvailable(DataContext dataContext) {
        // The base check runs first, so inPort is only consulted when the base class would already
        // allow creation.
        return super.isAvailable(dataContext) && SpaceportNewActions.inPort(dataContext);
    }
}
