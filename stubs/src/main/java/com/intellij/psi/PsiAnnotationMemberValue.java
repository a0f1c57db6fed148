/* Stand-in for the IntelliJ Platform interface of this name: the value of an annotation attribute. */
package com.intellij.psi;

public interface PsiAnnotationMemberValue extends PsiElement {
}
