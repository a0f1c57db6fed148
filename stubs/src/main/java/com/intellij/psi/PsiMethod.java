/* Stand-in for the IntelliJ Platform interface of this name: a method. */
package com.intellij.psi;

public interface PsiMethod extends PsiModifierListOwner {
    String getName();
}
