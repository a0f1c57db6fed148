/* Stand-in for the Groovy plugin interface of this name: a Groovy PSI file. */
package org.jetbrains.plugins.groovy.lang.psi;

import com.intellij.psi.PsiFile;

public interface GroovyFileBase extends PsiFile {
}
