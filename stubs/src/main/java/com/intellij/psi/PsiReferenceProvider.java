/* Stand-in for the IntelliJ Platform class of this name: gives the references of an element its pattern accepted. */
package com.intellij.psi;

import com.intellij.util.ProcessingContext;

public abstract class PsiReferenceProvider {
    public abstract PsiReference[] getReferencesByElement(PsiElement element, ProcessingContext context);
}
