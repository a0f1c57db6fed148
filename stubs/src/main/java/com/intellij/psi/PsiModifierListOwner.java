/* Stand-in for the IntelliJ Platform interface of this name: a declaration with a modifier list. */
package com.intellij.psi;

public interface PsiModifierListOwner extends PsiElement {
    PsiModifierList getModifierList();
}
