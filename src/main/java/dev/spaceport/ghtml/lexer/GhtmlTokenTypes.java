/*
 * Holds the single shared token type instances that GhtmlLexer emits and that other code compares
 * by identity. Each one is created once, when the interface is initialized. The TokenSets group
 * them: DELIMITERS for island markers, TAG_BRACKETS for element tag openers and GROOVY_ISLANDS for
 * code bodies.
 */
package dev.spaceport.ghtml.lexer;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

/**
 * Token types emitted by {@link GhtmlLexer}.
 *
 * Delimiters are distinct types; code bodies are a single {@link #GROOVY_CODE} token.
 */
public interface GhtmlTokenTypes {

    // --- raw regions ---
    IElementType TEMPLATE_HTML = new GhtmlTokenType("TEMPLATE_HTML");
    /**
     * Three island kinds share this type, so only the preceding start token tells which kind of
     * island a GROOVY_CODE token belongs to.
     */
    IElementType GROOVY_CODE = new GhtmlTokenType("GROOVY_CODE"); // body of <% %>, ${}, <%= %>
    IElementType DIRECTIVE_CONTENT = new GhtmlTokenType("DIRECTIVE_CONTENT"); // <%@ %> body
    /**
     * Covers a whole <%-- --%> block in one token. If the block is unclosed, the token runs to the
     * end of the input.
     */
    IElementType COMMENT = new GhtmlTokenType("GHTML_COMMENT");

    /**
     * A whole-line server comment {@code ///…}, running to the end of its line. There is no
     * closing marker, and only white space may precede it on the line.
     */
    IElementType SERVER_COMMENT = new GhtmlTokenType("GHTML_SERVER_COMMENT");

    // --- element tag structure ---
    IElementType EL_TAG_START = new GhtmlTokenType("EL_TAG_START");       // <g:
    IElementType EL_ENDTAG_START = new GhtmlTokenType("EL_ENDTAG_START"); // </g:
    /**
     * Covers the text after <g: or </g: up to whitespace, '>', '/' or '<'. The tag's attributes
     * are not tokenized separately.
     */
    IElementType EL_TAG_NAME = new GhtmlTokenType("EL_TAG_NAME");

    // --- delimiters ---
    IElementType SCRIPTLET_START = new GhtmlTokenType("SCRIPTLET_START"); // <%
    /**
     * The same "%>" text closes three island kinds. Separate types keep the scriptlet, directive
     * and <%= endings distinguishable.
     */
    IElementType SCRIPTLET_END = new GhtmlTokenType("SCRIPTLET_END");     // %>
    IElementType EXPR_START = new GhtmlTokenType("EXPR_START");           // ${
    IElementType EXPR_END = new GhtmlTokenType("EXPR_END");               // }
    IElementType DIRECTIVE_START = new GhtmlTokenType("DIRECTIVE_START"); // <%@
    IElementType DIRECTIVE_END = new GhtmlTokenType("DIRECTIVE_END");     // %>
    IElementType JEXPR_START = new GhtmlTokenType("JEXPR_START");         // <%=
    IElementType JEXPR_END = new GhtmlTokenType("JEXPR_END");             // %>

    /** All code-island delimiters. */
    TokenSet DELIMITERS = TokenSet.create(SCRIPTLET_START, SCRIPTLET_END, EXPR_START, EXPR_END,
            DIRECTIVE_START, DIRECTIVE_END, JEXPR_START, JEXPR_END);

    /** Element tag brackets: {@code <g:} and {@code </g:}. */
    TokenSet TAG_BRACKETS = TokenSet.create(EL_TAG_START, EL_ENDTAG_START);

    /** Groovy code leaves. */
    TokenSet GROOVY_ISLANDS = TokenSet.create(GROOVY_CODE);
}
