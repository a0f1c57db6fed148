/* Stand-in for the IntelliJ Platform interface of this name: a reference from an element to its target. */
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;
import com.intellij.util.IncorrectOperationException;

public interface PsiReference {
    PsiReference[] EMPTY_ARRAY = new PsiReference[0];

    PsiElement getElement();
    TextRange getRangeInElement();
    PsiElement resolve();
    String getCanonicalText();
    PsiElement handleElementRename(String newElementName) throws IncorrectOperationException;
    boolean isReferenceTo(PsiElement element);

}
