/* Stand-in for the Groovy plugin interface of this name: a method declared in Groovy. */
package org.jetbrains.plugins.groovy.lang.psi.api.statements.typedef.members;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiMethod;

public interface GrMethod extends PsiMethod {
    PsiElement getNameIdentifierGroovy();
}
