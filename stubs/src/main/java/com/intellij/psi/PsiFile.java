/* Stand-in for the IntelliJ Platform interface of this name: the PSI of one view of a file. */
package com.intellij.psi;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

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

    default PsiDirectory getContainingDirectory() {
        VirtualFile parent = getVirtualFile().getParent();
        return parent == null ? null : getManager().findDirectory(parent);
    }
}
