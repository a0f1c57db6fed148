/* Stand-in for the IntelliJ Platform interface of this name: the PSI of one view of a file. */
package com.intellij.psi;

import com.intellij.ide.FileIconProvider;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import javax.swing.Icon;

import standin.Plugin;

public interface PsiFile extends NavigatablePsiElement {
    PsiFile[] EMPTY_ARRAY = new PsiFile[0];

    FileViewProvider getViewProvider();
    FileType getFileType();

    default VirtualFile getVirtualFile() { return getViewProvider().getVirtualFile(); }
    default String getName() { return getViewProvider().getVirtualFile().getName(); }
    default PsiFile getOriginalFile() { return this; }
    @Override default Project getProject() { return getViewProvider().getManager().getProject(); }
    @Override default PsiFile getContainingFile() { return this; }
    @Override default PsiElement getParent() { return getContainingDirectory(); }
    @Override default void accept(PsiElementVisitor visitor) { visitor.visitFile(this); }

    /** The first icon the registered file-icon providers give the file, else its file type's. */
    @Override default Icon getIcon(int flags) {
        for (FileIconProvider p : Plugin.instances("com.intellij.fileIconProvider", FileIconProvider.class)) {
            Icon icon = p.getIcon(getVirtualFile(), flags, getProject());
            if (icon != null) return icon;
        }
        return getFileType().getIcon();
    }

    default PsiDirectory getContainingDirectory() {
        VirtualFile parent = getVirtualFile().getParent();
        return parent == null ? null : getManager().findDirectory(parent);
    }
}
