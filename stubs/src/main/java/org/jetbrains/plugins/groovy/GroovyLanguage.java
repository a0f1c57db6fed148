/* Stand-in for the bundled Groovy plugin's class of this name. */
package org.jetbrains.plugins.groovy;

import com.intellij.lang.Language;

public final class GroovyLanguage extends Language {
    public static final GroovyLanguage INSTANCE = new GroovyLanguage();

    private GroovyLanguage() { super("Groovy"); }
}
