/* Stand-in for the IntelliJ Platform class of this name: where contributors register a provider for a pattern. */
package com.intellij.psi;

import com.intellij.patterns.ElementPattern;

public abstract class PsiReferenceRegistrar {
    public abstract void registerReferenceProvider(ElementPattern<? extends PsiElement> pattern, PsiReferenceProvider provider);
}
