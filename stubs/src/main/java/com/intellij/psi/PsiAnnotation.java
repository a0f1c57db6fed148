/* Stand-in for the IntelliJ Platform interface of this name: an annotation on a declaration. */
package com.intellij.psi;

public interface PsiAnnotation extends PsiElement {
    PsiAnnotation[] EMPTY_ARRAY = new PsiAnnotation[0];

    /** The qualified name of the annotation class it resolves to, or null when it resolves to none. */
    String getQualifiedName();
    PsiJavaCodeReferenceElement getNameReferenceElement();
    PsiAnnotationMemberValue findAttributeValue(String attributeName);
}
