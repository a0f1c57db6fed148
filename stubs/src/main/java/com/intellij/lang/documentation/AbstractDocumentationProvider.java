/* Stand-in for the IntelliJ Platform class of this name: quick documentation for elements; nothing unless overridden. */
package com.intellij.lang.documentation;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public abstract class AbstractDocumentationProvider {
    public PsiElement getCustomDocumentationElement(Editor editor, PsiFile file, PsiElement contextElement, int targetOffset) { return null; }
    public String getQuickNavigateInfo(PsiElement element, PsiElement originalElement) { return null; }
    public String generateDoc(PsiElement element, PsiElement originalElement) { return null; }
}
