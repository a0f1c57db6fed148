/*
 * Defines the text attribute keys that GhtmlSyntaxHighlighter assigns to tokens and that
 * GhtmlColorSettingsPage exposes for editing. Each external name, such as GHTML_DELIMITER, is the
 * identity under which a scheme stores a user's override, so renaming one drops saved
 * customizations. The fallback key applies whenever a scheme has no entry of its own.
 */
package dev.spaceport.ghtml.highlight;

import com.intellij.openapi.editor.DefaultLanguageHighlighterColors;
import com.intellij.openapi.editor.HighlighterColors;
import com.intellij.openapi.editor.colors.TextAttributesKey;

/**
 * Color attribute keys for GHTML syntax highlighting. Each key falls back to a default language color, and users can
 * override them through the "GHTML (Spaceport)" color scheme page.
 */
public final class GhtmlColors {

    /** The island delimiters, such as {@code <%}, {@code %>} and {@code ${...}}. */
    public static final TextAttributesKey DELIMITER =
        TextAttributesKey.createTextAttributesKey("GHTML_DELIMITER", DefaultLanguageHighlighterColors.MARKUP_TAG);

    /** The contents of a {@code <%@ ... %>} page directive. */
    public static final TextAttributesKey DIRECTIVE =
        TextAttributesKey.createTextAttributesKey("GHTML_DIRECTIVE", DefaultLanguageHighlighterColors.METADATA);

    /** The {@code g:...} portion of an element tag. */
    public static final TextAttributesKey ELEMENT_TAG =
        TextAttributesKey.createTextAttributesKey("GHTML_ELEMENT_TAG", DefaultLanguageHighlighterColors.CLASS_NAME);

    /** Comments, such as {@code <%-- ... --%>} server comments. */
    public static final TextAttributesKey COMMENT = TextAttributesKey.createTextAttributesKey(
        "GHTML_COMMENT", DefaultLanguageHighlighterColors.BLOCK_COMMENT);

    /** Characters the lexer cannot match. */
    public static final TextAttributesKey BAD_CHARACTER =
        TextAttributesKey.createTextAttributesKey("GHTML_BAD_CHARACTER", HighlighterColors.BAD_CHARACTER);

    /**
     * Holds only constants, so instantiation is blocked.
     */
    private GhtmlColors() {}
}
