/*
 * Maps GHTML lexer tokens to the color keys in GhtmlColors. getHighlightingLexer supplies a fresh
 * GhtmlLexer, and getTokenHighlights classifies each token it yields. Both the settings page
 * preview and the layered editor highlighter rely on this mapping.
 */
package dev.spaceport.ghtml.highlight;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighterBase;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;

import dev.spaceport.ghtml.lexer.GhtmlLexer;
import dev.spaceport.ghtml.lexer.GhtmlTokenTypes;

import org.jetbrains.annotations.NotNull;

/**
 * Base (layer-agnostic) syntax highlighter for GHTML. It colors only the GHTML constructs the lexer exposes —
 * delimiters, the {@code <%@ page %>} directive, element tags, comments, and bad characters — and deliberately leaves
 * the HTML markup and Groovy code uncolored here. Those layers are highlighted by their own highlighters when this one
 * is used through {@code GhtmlEditorHighlighter}.
 */
public final class GhtmlSyntaxHighlighter extends SyntaxHighlighterBase {

    /**
     * Each key is wrapped once in a one-element array, so getTokenHighlights can return a shared
     * array instead of allocating one per token.
     */
    private static final TextAttributesKey[] DELIMITER = pack(GhtmlColors.DELIMITER);
    private static final TextAttributesKey[] DIRECTIVE = pack(GhtmlColors.DIRECTIVE);
    private static final TextAttributesKey[] ELEMENT_TAG = pack(GhtmlColors.ELEMENT_TAG);
    private static final TextAttributesKey[] COMMENT = pack(GhtmlColors.COMMENT);
    private static final TextAttributesKey[] BAD_CHARACTER = pack(GhtmlColors.BAD_CHARACTER);
    private static final TextAttributesKey[] EMPTY = TextAttributesKey.EMPTY_ARRAY;

    @Override
    public @NotNull Lexer getHighlightingLexer() {
        // A new lexer is made per call because a lexer carries its position as state between
        // calls.
        return new GhtmlLexer();
    }

    @Override
    public TextAttributesKey @NotNull [] getTokenHighlights(IElementType tokenType) {
        // Tag brackets share the delimiter color with island delimiters, so both are covered by a
        // single entry on the settings page.
        if (GhtmlTokenTypes.DELIMITERS.contains(tokenType) || GhtmlTokenTypes.TAG_BRACKETS.contains(tokenType)) {
            return DELIMITER;
        }
        if (tokenType == GhtmlTokenTypes.EL_TAG_NAME) {
            return ELEMENT_TAG;
        }
        if (tokenType == GhtmlTokenTypes.DIRECTIVE_CONTENT) {
            return DIRECTIVE;
        }
        if (tokenType == GhtmlTokenTypes.COMMENT || tokenType == GhtmlTokenTypes.SERVER_COMMENT) {
            return COMMENT;
        }
        if (tokenType == TokenType.BAD_CHARACTER) {
            return BAD_CHARACTER;
        }
        // Any other token gets no attributes here, including the TEMPLATE_HTML and GROOVY_CODE
        // spans. The editor's HTML and Groovy layers color those spans.
        return EMPTY;
    }
}
