/* Stand-in for the IntelliJ Platform interface of this name: shared colour keys. */
package com.intellij.openapi.editor;

import static com.intellij.openapi.editor.colors.TextAttributesKey.createTextAttributesKey;

import com.intellij.openapi.editor.colors.TextAttributesKey;

public interface DefaultLanguageHighlighterColors {
    /**
     * No fallback here, unlike the platform, where this key falls back to plain text.
     */
    TextAttributesKey IDENTIFIER = createTextAttributesKey("DEFAULT_IDENTIFIER");
    TextAttributesKey NUMBER = createTextAttributesKey("DEFAULT_NUMBER");
    TextAttributesKey KEYWORD = createTextAttributesKey("DEFAULT_KEYWORD");
    TextAttributesKey STRING = createTextAttributesKey("DEFAULT_STRING");
    TextAttributesKey LINE_COMMENT = createTextAttributesKey("DEFAULT_LINE_COMMENT");
    TextAttributesKey BLOCK_COMMENT = createTextAttributesKey("DEFAULT_BLOCK_COMMENT");
    TextAttributesKey CLASS_NAME = createTextAttributesKey("DEFAULT_CLASS_NAME");
    TextAttributesKey METADATA = createTextAttributesKey("DEFAULT_METADATA");
    TextAttributesKey MARKUP_TAG = createTextAttributesKey("DEFAULT_TAG");
}
