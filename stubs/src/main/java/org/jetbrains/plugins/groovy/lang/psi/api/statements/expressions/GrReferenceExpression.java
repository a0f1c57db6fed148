/* Stand-in for the Groovy plugin interface of this name: a name used in code, with or without a qualifier. */
package org.jetbrains.plugins.groovy.lang.psi.api.statements.expressions;

import com.intellij.psi.PsiElement;

public interface GrReferenceExpression extends PsiElement {
    boolean isQualified();
    String getReferenceName();
    PsiElement getQualifierExpression();
}
