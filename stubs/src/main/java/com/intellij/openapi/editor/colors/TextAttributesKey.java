/* Stand-in for the IntelliJ Platform class of this name: a colour key: external name, fallback key. */
package com.intellij.openapi.editor.colors;

public final class TextAttributesKey {
    public static final TextAttributesKey[] EMPTY_ARRAY = new TextAttributesKey[0];
    private final String externalName;
    private final TextAttributesKey fallback;

    private TextAttributesKey(String externalName, TextAttributesKey fallback) {
        this.externalName = externalName;
        this.fallback = fallback;
    }

    /**
     * Each call makes a new key, and keys compare by identity, while the platform keeps one key
     * per name and returns it again.
     */
    public static TextAttributesKey createTextAttributesKey(String externalName) { return new TextAttributesKey(externalName, null); }
    public static TextAttributesKey createTextAttributesKey(String externalName, TextAttributesKey fallback) { return new TextAttributesKey(externalName, fallback); }

    public TextAttributesKey getFallbackAttributeKey() { return fallback; }
    @Override public String toString() { return externalName; }
}
