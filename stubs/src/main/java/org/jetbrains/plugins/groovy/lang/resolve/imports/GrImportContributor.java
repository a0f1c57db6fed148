/* Stand-in for the Groovy plugin interface of this name: adds imports to a Groovy file. */
package org.jetbrains.plugins.groovy.lang.resolve.imports;

import java.util.List;

import org.jetbrains.plugins.groovy.lang.psi.GroovyFile;

public interface GrImportContributor {
    List<GroovyImport> getFileImports(GroovyFile file);
}
