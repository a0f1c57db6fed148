/* Stand-in for the IntelliJ Platform class of this name: a directory of the project. */
package com.intellij.psi;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public class PsiDirectory implements PsiElement {
    private final PsiManager manager;
    private final VirtualFile file;

    public PsiDirectory(PsiManager manager, VirtualFile file) {
        this.manager = manager;
        this.file = file;
    }

    public VirtualFile getVirtualFile() { return file; }
    public String getName() { return file.getName(); }
    @Override public ASTNode getNode() { return null; }
    @Override public Project getProject() { return manager.getProject(); }
    @Override public PsiFile getContainingFile() { return null; }
    @Override public PsiElement getParent() { return file.getParent() == null ? null : manager.findDirectory(file.getParent()); }
    /**
     * Always empty in this stub, unlike the platform's PsiDirectory, whose children are its
     * subdirectories and files.
     */
    @Override public PsiElement[] getChildren() { return EMPTY_ARRAY; }
    @Override public String getText() { return null; }
    @Override public boolean equals(Object o) { return o instanceof PsiDirectory d && d.file.equals(file); }
    @Override public int hashCode() { return file.hashCode(); }
    @Override public String toString() { return "PsiDirectory:" + file.getPath(); }
}
