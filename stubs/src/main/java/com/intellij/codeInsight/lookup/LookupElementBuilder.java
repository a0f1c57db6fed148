/* Stand-in for the IntelliJ Platform class of this name: one completion item (lookup string, icon, type text). */
package com.intellij.codeInsight.lookup;

import javax.swing.Icon;

/**
 * A completion item holding only a lookup string, icon and type text; each with-method returns a
 * new builder.
 */
public final class LookupElementBuilder {
    private final String lookupString;
    private final Icon icon;
    private final String typeText;

    private LookupElementBuilder(String lookupString, Icon icon, String typeText) {
        this.lookupString = lookupString;
        this.icon = icon;
        this.typeText = typeText;
    }

    public static LookupElementBuilder create(String lookupString) { return new LookupElementBuilder(lookupString, null, null); }
    public LookupElementBuilder withIcon(Icon icon) { return new LookupElementBuilder(lookupString, icon, typeText); }
    public LookupElementBuilder withTypeText(String typeText) { return new LookupElementBuilder(lookupString, icon, typeText); }

    public String getLookupString() { return lookupString; }
    public Icon getIcon() { return icon; }
    public String getTypeText() { return typeText; }
}
