/* Stand-in for the Groovy plugin interface of this name: one import of a Groovy file, resolving class names. */
package org.jetbrains.plugins.groovy.lang.resolve.imports;

public interface GroovyImport {
    /** The qualified name of the class this import gives the simple name, or null; for a null name, the one class it names (if any). */
    String classFqnFor(String simpleName);
}
