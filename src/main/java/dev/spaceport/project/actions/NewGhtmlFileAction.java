/*
 * Registers a New-menu action that creates GHTML files from bundled file templates. The dialog
 * offers two kinds, and the third addKind argument of each names the template the IDE creates
 * from. The action is only available where the base class allows creation and
 * SpaceportNewActions.inPort also accepts the data context.
 */
package dev.spaceport.project.actions;

import com.intellij.ide.actions.CreateFileFromTemplateAction;
import com.intellij.ide.actions.CreateFileFromTemplateDialog;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDirectory;

import dev.spaceport.ghtml.GhtmlIcons;

import org.jetbrains.annotations.NotNull;

/**
 * Creates a GHTML file from one of the bundled templates (file / wrapper vessel). Only offered when
 * the target directory is inside a Spaceport port.
 */
public final class NewGhtmlFileAction extends CreateFileFromTemplateAction {

    public NewGhtmlFileAction() {
        super("GHTML File", "Create a Spaceport GHTML template", GhtmlIcons.FILE);
    }

    @Override
    protected void buildDialog(@NotNull Project project, @NotNull PsiDirectory directory,
                               @NotNull CreateFileFromTemplateDialog.Builder builder) {
        // The first label is what the user sees, while the third argument ("GHTML File" or "GHTML
        // Wrapper") selects the template, so the two can be renamed independently.
        builder.setTitle("New GHTML File")
                .addKind("GHTML file", GhtmlIcons.FILE, "GHTML File")
                .addKind("GHTML wrapper (vessel)", GhtmlIcons.FILE, "GHTML Wrapper");
    }

    @Override
    protected String getActionName(PsiDirectory directory, @NotNull String newName, String templateName) {
        // Names the creation command after the typed file name, e.g. "Create GHTML File index".
        return "Create GHTML File " + newName;
    }

    @Override
    protected boolean isAvailable(DataContext dataContext) {
        return super.isAvailable(dataContext) && SpaceportNewActions.inPort(dataContext);
    }
}
