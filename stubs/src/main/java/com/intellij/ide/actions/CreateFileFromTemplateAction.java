/* Stand-in for the IntelliJ Platform class of this name: a New action offered on a project directory; its dialog makes a file from a template. */
package com.intellij.ide.actions;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiManager;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

import standin.Ide;
import standin.NewFile;

/**
 * Offered when the selected file, or its folder, lies under the project's base directory, and
 * shows standin.NewFile; the platform class instead works from the IDE view's directories and its
 * own dialog.
 */
public abstract class CreateFileFromTemplateAction extends AnAction {
    public CreateFileFromTemplateAction(String text, String description, Icon icon) {
        super(text, description, icon);
    }

    protected abstract void buildDialog(@NotNull Project project, @NotNull PsiDirectory directory,
                                        @NotNull CreateFileFromTemplateDialog.Builder builder);

    protected abstract String getActionName(PsiDirectory directory, @NotNull String newName, String templateName);

    /** Offered where the context selects a directory of the project, or a file in one. */
    protected boolean isAvailable(DataContext dataContext) {
        VirtualFile dir = directory(dataContext);
        return dir != null && VfsUtilCore.isAncestor(Ide.project().getBaseDir(), dir, false);
    }

    @Override
    public void update(@NotNull AnActionEvent e) {
        e.getPresentation().setEnabledAndVisible(isAvailable(e.getDataContext()));
    }

    @Override
    public void actionPerformed(@NotNull AnActionEvent e) {
        Project project = Ide.project();
        PsiDirectory dir = PsiManager.getInstance(project).findDirectory(directory(e.getDataContext()));
        NewFile dialog = new NewFile();
        buildDialog(project, dir, dialog);
        NewFile.Choice choice = dialog.show();
        if (choice != null) NewFile.create(dir.getVirtualFile(), choice, getActionName(dir, choice.name(), choice.template()));
    }

    private static VirtualFile directory(DataContext dataContext) {
        VirtualFile f = CommonDataKeys.VIRTUAL_FILE.getData(dataContext);
        return f == null || f.isDirectory() ? f : f.getParent();
    }
}
