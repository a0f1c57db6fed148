/* Stand-in for the IntelliJ Platform class of this name: reads annotation attributes as declared. */
package com.intellij.codeInsight;

import com.intellij.psi.PsiAnnotation;

import standin.groovy.GrPsi;

public final class AnnotationUtil {
    private AnnotationUtil() {}

    /** The string constant written for the attribute (escapes processed), or null when absent or not a string literal. */
    public static String getDeclaredStringAttributeValue(PsiAnnotation annotation, String attributeName) {
        return annotation.findAttributeValue(attributeName) instanceof GrPsi.Value value && value.constant() instanceof String s ? s : null;
    }
}
