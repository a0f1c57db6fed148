/* Stand-in for the Groovy plugin interface of this name: a closure. */
package org.jetbrains.plugins.groovy.lang.psi.api.statements.blocks;

import com.intellij.psi.PsiElement;

public interface GrClosableBlock extends PsiElement {
}
