/* Stand-in for the IntelliJ Platform interface of this name: a reference to a class by name, as written. */
package com.intellij.psi;

public interface PsiJavaCodeReferenceElement extends PsiElement {
    String getReferenceName();
}
