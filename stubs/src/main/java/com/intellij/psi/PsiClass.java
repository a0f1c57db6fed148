/* Stand-in for the IntelliJ Platform interface of this name: a class. */
package com.intellij.psi;

public interface PsiClass extends PsiElement {
    String getName();
    String getQualifiedName();
}
