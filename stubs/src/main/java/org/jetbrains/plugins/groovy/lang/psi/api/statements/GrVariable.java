/* Stand-in for the Groovy plugin interface of this name: a declared variable (local, field or parameter). */
package org.jetbrains.plugins.groovy.lang.psi.api.statements;

import com.intellij.psi.PsiElement;

public interface GrVariable extends PsiElement {
    String getName();
    PsiElement getNameIdentifierGroovy();
}
