/* Stand-in for the Groovy plugin interface of this name: a Groovy file, which can take imports. */
package org.jetbrains.plugins.groovy.lang.psi;

import com.intellij.psi.PsiClass;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.plugins.groovy.lang.psi.api.toplevel.imports.GrImportStatement;

public interface GroovyFile extends GroovyFileBase {
    GrImportStatement addImportForClass(PsiClass aClass) throws IncorrectOperationException;
    GrImportStatement addImport(GrImportStatement statement) throws IncorrectOperationException;
}
