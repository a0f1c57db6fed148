/* Stand-in for the bundled YAML plugin's class of this name. */
package org.jetbrains.yaml;

import com.intellij.lang.Language;

public final class YAMLLanguage extends Language {
    public static final YAMLLanguage INSTANCE = new YAMLLanguage();

    private YAMLLanguage() { super("yaml"); }
}
