/* Stand-in for the Groovy plugin interface of this name: an import statement. */
package org.jetbrains.plugins.groovy.lang.psi.api.toplevel.imports;

import com.intellij.psi.PsiElement;

public interface GrImportStatement extends PsiElement {
    /** The imported name as written (a package for a star import), without alias. */
    String getImportFqn();
}
