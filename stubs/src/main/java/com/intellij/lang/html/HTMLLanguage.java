/* Stand-in for the IntelliJ Platform class of this name. */
package com.intellij.lang.html;

import com.intellij.lang.Language;

public class HTMLLanguage extends Language {
    public static final HTMLLanguage INSTANCE = new HTMLLanguage();

    private HTMLLanguage() { super("HTML"); }
}
