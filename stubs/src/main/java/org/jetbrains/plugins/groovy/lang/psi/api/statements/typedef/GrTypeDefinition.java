/* Stand-in for the Groovy plugin interface of this name: a class, interface, trait or enum declared in Groovy. */
package org.jetbrains.plugins.groovy.lang.psi.api.statements.typedef;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;

public interface GrTypeDefinition extends PsiClass {
    PsiElement getNameIdentifierGroovy();
}
