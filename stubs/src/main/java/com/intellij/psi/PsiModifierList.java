/* Stand-in for the IntelliJ Platform interface of this name: the modifiers and annotations of a declaration. */
package com.intellij.psi;

public interface PsiModifierList extends PsiElement {
    PsiAnnotation[] getAnnotations();
}
