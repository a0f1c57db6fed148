/* Stand-in for the Groovy plugin class of this name: `import a.b.*`. */
package org.jetbrains.plugins.groovy.lang.resolve.imports;

public class StarImport implements GroovyImport {
    private final String packageFqn;

    public StarImport(String packageFqn) { this.packageFqn = packageFqn; }

    @Override public String classFqnFor(String simpleName) { return simpleName == null ? null : packageFqn + "." + simpleName; }

    @Override public String toString() { return "import " + packageFqn + ".*"; }
}
