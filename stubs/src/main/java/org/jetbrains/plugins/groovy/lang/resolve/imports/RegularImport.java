/* Stand-in for the Groovy plugin class of this name: `import a.b.C`. */
package org.jetbrains.plugins.groovy.lang.resolve.imports;

public class RegularImport implements GroovyImport {
    private final String classFqn;

    public RegularImport(String classFqn) { this.classFqn = classFqn; }

    @Override public String classFqnFor(String simpleName) {
        return simpleName == null || classFqn.substring(classFqn.lastIndexOf('.') + 1).equals(simpleName) ? classFqn : null;
    }

    @Override public String toString() { return "import " + classFqn; }
}
