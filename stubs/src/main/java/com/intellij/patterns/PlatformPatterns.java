/* Stand-in for the IntelliJ Platform class of this name: makes PSI element patterns. */
package com.intellij.patterns;

import com.intellij.psi.PsiElement;

public class PlatformPatterns {
    public static PsiElementPattern<PsiElement> psiElement() { return psiElement(PsiElement.class); }
    public static <T extends PsiElement> PsiElementPattern<T> psiElement(Class<T> type) { return new PsiElementPattern<>(type, null); }
}
