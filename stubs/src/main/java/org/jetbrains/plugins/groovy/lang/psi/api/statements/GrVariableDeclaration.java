/* Stand-in for the Groovy plugin interface of this name: a declaration of one or more variables. */
package org.jetbrains.plugins.groovy.lang.psi.api.statements;

import com.intellij.psi.PsiElement;

public interface GrVariableDeclaration extends PsiElement {
    GrVariable[] getVariables();
}
