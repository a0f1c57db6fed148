/* Stand-in for the IntelliJ Platform class of this name. */
package com.intellij.psi;

public abstract class PsiElementVisitor {
    public void visitElement(PsiElement element) {}
    public void visitFile(PsiFile file) { visitElement(file); }
}
