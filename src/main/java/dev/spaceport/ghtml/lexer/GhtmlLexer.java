/*
 * Tokenizes GHTML text for the IDE as a state machine. Each advance emits exactly one token and
 * records the state to resume from. Template text runs until an island opener or a line-start ///
 * comment. An opener token moves into a content state, which emits one GROOVY_CODE or
 * DIRECTIVE_CONTENT token up to the closing delimiter. An end state then emits that delimiter and
 * returns to TEMPLATE. Element tags yield only the <g: or </g: bracket and the name, and the rest
 * of the tag stays template HTML.
 */
package dev.spaceport.ghtml.lexer;

import com.intellij.lexer.LexerBase;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Hand-written JSP-style lexer for GHTML.
 *
 * <p>Splits the template into HTML literal, comments, element tags, and the code islands
 * ({@code <% %>}, {@code ${}}, {@code <%= %>}, {@code <%@ %>}). Island bodies are emitted as
 * {@link GhtmlTokenTypes#GROOVY_CODE}, directive bodies as
 * {@link GhtmlTokenTypes#DIRECTIVE_CONTENT}.
 *
 * <p>States: {@value #TEMPLATE} template literal, {@value #IN_EXPR_CONTENT} expression
 * {@code ${}}, {@value #IN_JEXPR_CONTENT} expression {@code <%=...%>}, {@value
 * #IN_SCRIPTLET_CONTENT} statement {@code <%...%>}, {@value #IN_DIRECTIVE_CONTENT}
 * directive {@code <%@...%>}, {@value #IN_EL_TAG_NAME} element tag name, and the
 * {@code ..._END} states that emit each closing delimiter.
 *
 * <p>Heuristics: a {@code ${}} closes at the matching brace, skipping strings, comments,
 * and nested braces; {@code <%= %>}, scriptlets and directives close at the next
 * {@code %>} outside strings and comments.
 */
public final class GhtmlLexer extends LexerBase {

    /**
     * The values are handed out through getState, so they must stay distinct. Any value not
     * matched in advance, including TEMPLATE, falls to the default branch and lexes as template
     * text.
     */
    private static final int TEMPLATE = 0, IN_SCRIPTLET_CONTENT = 1, IN_SCRIPTLET_END = 2,
            IN_EXPR_CONTENT = 3, IN_EXPR_END = 4, IN_DIRECTIVE_CONTENT = 5, IN_DIRECTIVE_END = 6,
            IN_JEXPR_CONTENT = 7, IN_JEXPR_END = 8, IN_EL_TAG_NAME = 9;

    private CharSequence buf;
    /**
     * state is already the state for the next token once a token is emitted. incomingState keeps
     * the state the current token began in.
     */
    private int bufEnd, tokenStart, tokenEnd, state, incomingState;
    private IElementType type;

    @Override
    public void start(@NotNull CharSequence buffer, int startOffset, int endOffset, int initialState) {
        buf = buffer;
        bufEnd = endOffset;
        tokenStart = startOffset;
        tokenEnd = startOffset;
        state = initialState;
        incomingState = initialState;
        type = null;
        // The first token is lexed at once, so getTokenType is meaningful straight after start.
        // When startOffset equals endOffset it is null.
        advance();
    }

    @Override
    public void advance() {
        tokenStart = tokenEnd;
        incomingState = state;
        // A null type marks the end of input, and state is left unchanged.
        if (tokenStart >= bufEnd) {
            type = null;
            return;
        }
        switch (state) {
            case IN_SCRIPTLET_CONTENT -> lexCodeContent("%>", GhtmlTokenTypes.SCRIPTLET_END, IN_SCRIPTLET_END);
            case IN_SCRIPTLET_END -> emitEndDelim("%>", GhtmlTokenTypes.SCRIPTLET_END);
            case IN_EXPR_CONTENT -> lexExprContent();
            case IN_EXPR_END -> emitEndDelim("}", GhtmlTokenTypes.EXPR_END);
            case IN_JEXPR_CONTENT -> lexCodeContent("%>", GhtmlTokenTypes.JEXPR_END, IN_JEXPR_END);
            case IN_JEXPR_END -> emitEndDelim("%>", GhtmlTokenTypes.JEXPR_END);
            case IN_DIRECTIVE_CONTENT -> lexDirectiveContent();
            case IN_DIRECTIVE_END -> emitEndDelim("%>", GhtmlTokenTypes.DIRECTIVE_END);
            case IN_EL_TAG_NAME -> lexElementTagName();
            default -> lexTemplate();
        }
    }

    private void lexTemplate() {
        int i = tokenStart;
        while (i < bufEnd && !startsIsland(i) && !startsServerComment(i)) {
            i++;
        }
        // Text before an opener is emitted on its own. The opener itself is lexed by the next
        // advance, which starts here at position i.
        if (i > tokenStart) {
            emit(GhtmlTokenTypes.TEMPLATE_HTML, i, TEMPLATE);
            return;
        }
        // Reaching this point with no text means position i starts a server comment or one of the
        // four openers. The final else branch can therefore only be "${".
        if (startsServerComment(i)) {
            // A server comment runs to the end of its line.
            int e = i;
            while (e < bufEnd && buf.charAt(e) != '\n' && buf.charAt(e) != '\r') {
                e++;
            }
            emit(GhtmlTokenTypes.SERVER_COMMENT, e, TEMPLATE);
            return;
        }
        // "<%--" and "<%@" and "<%=" must be tested before "<%", because "<%" is a prefix of each
        // of them.
        if (matchAt(i, "</g:")) {
            emit(GhtmlTokenTypes.EL_ENDTAG_START, i + 4, IN_EL_TAG_NAME);
        } else if (matchAt(i, "<g:")) {
            emit(GhtmlTokenTypes.EL_TAG_START, i + 3, IN_EL_TAG_NAME);
        } else if (matchAt(i, "<%--")) {
            // An unclosed "<%--" comment runs to the end of the buffer. For "<%-- x --%>", the
            // search from i+4 finds "--%>" and the token ends four characters after it.
            int close = indexOf("--%>", i + 4);
            int commentEnd = close < 0 ? bufEnd : close + 4;
            emit(GhtmlTokenTypes.COMMENT, commentEnd, TEMPLATE);
        } else if (matchAt(i, "<%@")) {
            emit(GhtmlTokenTypes.DIRECTIVE_START, i + 3, IN_DIRECTIVE_CONTENT);
        } else if (matchAt(i, "<%=")) {
            emit(GhtmlTokenTypes.JEXPR_START, i + 3, IN_JEXPR_CONTENT);
        } else if (matchAt(i, "<%")) {
            emit(GhtmlTokenTypes.SCRIPTLET_START, i + 2, IN_SCRIPTLET_CONTENT);
        } else {
            emit(GhtmlTokenTypes.EXPR_START, i + 2, IN_EXPR_CONTENT);
        }
    }

    private boolean startsIsland(int pos) {
        return matchAt(pos, "<%") || matchAt(pos, "${") || matchAt(pos, "<g:") || matchAt(pos, "</g:");
    }

    /**
     * A whole-line server comment {@code ///…}. It must start a line — only space or tab may sit
     * between it and the line's start — so an indented comment qualifies but {@code a/// b} and
     * {@code http:///path} do not; the slashes remain HTML otherwise.
     */
    private boolean startsServerComment(int pos) {
        if (!matchAt(pos, "///")) {
            return false;
        }
        // The walk back passes only spaces and tabs, so its cost is bounded by the line's
        // indentation.
        for (int j = pos - 1; j >= 0; j--) {
            char c = buf.charAt(j);
            if (c == '\n' || c == '\r') {
                return true;
            }
            if (c != ' ' && c != '\t') {
                return false;
            }
        }
        return true; // start of the buffer is a line start
    }

    private void lexElementTagName() {
        int i = tokenStart;
        while (i < bufEnd && !isNameTerminator(buf.charAt(i))) {
            i++;
        }
        // An empty name, as in "<g:>" or "<g: x", emits no name token. The state resets and this
        // position is lexed as template, so advance still produces a token.
        if (i == tokenStart) {
            state = TEMPLATE;
            lexTemplate();
            return;
        }
        // The name stops at whitespace, '>', '/' or '<'. For "<g:card x>" the name is "card", and
        // " x>" is later lexed as template HTML.
        emit(GhtmlTokenTypes.EL_TAG_NAME, i, TEMPLATE);
    }

    private static boolean isNameTerminator(char c) {
        return c == ' ' || c == '\t' || c == '\r' || c == '\n' || c == '>' || c == '/' || c == '<';
    }

    private void lexCodeContent(String stop, IElementType endToken, int endState) {
        // An island with nothing inside, like "<%%>", emits its end token directly from the
        // content state and never enters the END state.
        if (matchAt(tokenStart, stop)) {
            emit(endToken, tokenStart + stop.length(), TEMPLATE);
            return;
        }
        // An unclosed island makes the rest of the buffer one code token. The END state then meets
        // the end of input and yields null.
        int e = scanToDelim(tokenStart, stop);
        emit(GhtmlTokenTypes.GROOVY_CODE, e, endState);
    }

    private void lexDirectiveContent() {
        if (matchAt(tokenStart, "%>")) {
            emit(GhtmlTokenTypes.DIRECTIVE_END, tokenStart + 2, TEMPLATE);
            return;
        }
        int e = scanToDelim(tokenStart, "%>");
        emit(GhtmlTokenTypes.DIRECTIVE_CONTENT, e, IN_DIRECTIVE_END);
    }

    private void lexExprContent() {
        if (matchAt(tokenStart, "}")) {
            emit(GhtmlTokenTypes.EXPR_END, tokenStart + 1, TEMPLATE);
            return;
        }
        // The scan starts at depth 1 for the consumed "${". For "${a{b}c}" the depth goes 1, 2, 1,
        // 0, so the code is "a{b}c".
        int close = scanToMatchingBrace(tokenStart);
        emit(GhtmlTokenTypes.GROOVY_CODE, close, IN_EXPR_END);
    }

    /** If the delimiter follows, emit it and return to template; otherwise recover into template. */
    private void emitEndDelim(String delim, IElementType endToken) {
        if (matchAt(tokenStart, delim)) {
            emit(endToken, tokenStart + delim.length(), TEMPLATE);
        } else {
            // Reached when the expected delimiter is not at this position. Lexing continues as
            // template, so a token is still emitted.
            state = TEMPLATE;
            lexTemplate();
        }
    }

    /** Offset of {@code delim}, skipping over strings and comments. */
    private int scanToDelim(int from, String delim) {
        int i = from;
        while (i < bufEnd) {
            char c = buf.charAt(i);
            if (c == '\'' || c == '"') {
                i = skipString(i);
            } else if (c == '/' && i + 1 < bufEnd && buf.charAt(i + 1) == '/') {
                i = skipLineComment(i);
            } else if (c == '/' && i + 1 < bufEnd && buf.charAt(i + 1) == '*') {
                i = skipBlockComment(i);
            } else if (matchAt(i, delim)) {
                return i;
            } else {
                i++;
            }
        }
        return bufEnd;
    }

    /** Offset of the closing brace that balances one already-open brace, skipping strings, comments and nested braces. */
    private int scanToMatchingBrace(int from) {
        int i = from;
        int depth = 1;
        while (i < bufEnd) {
            char c = buf.charAt(i);
            if (c == '\'' || c == '"') {
                i = skipString(i);
            } else if (c == '/' && i + 1 < bufEnd && buf.charAt(i + 1) == '/') {
                i = skipLineComment(i);
            } else if (c == '/' && i + 1 < bufEnd && buf.charAt(i + 1) == '*') {
                i = skipBlockComment(i);
            } else if (c == '{') {
                depth++;
                i++;
            } else if (c == '}') {
                if (--depth == 0) {
                    return i;
                }
                i++;
            } else {
                i++;
            }
        }
        return bufEnd;
    }

    private int skipString(int from) {
        char q = buf.charAt(from);
        // A run of three equal quotes opens a multi-line string closed only by the same three
        // quotes. For example, """a "b" c""" ends just past its final triple.
        boolean triple = from + 2 < bufEnd && buf.charAt(from + 1) == q && buf.charAt(from + 2) == q;
        if (triple) {
            int j = from + 3;
            while (j < bufEnd) {
                char c = buf.charAt(j);
                if (c == '\\') {
                    // A backslash skips two characters, so an escaped quote cannot close the
                    // string. A backslash as the last character can move j past bufEnd, and the
                    // loop then ends and returns bufEnd.
                    j += 2;
                } else if (c == q && j + 2 < bufEnd && buf.charAt(j + 1) == q && buf.charAt(j + 2) == q) {
                    return j + 3;
                } else {
                    j++;
                }
            }
            return bufEnd;
        }
        for (int j = from + 1; j < bufEnd; j++) {
            char c = buf.charAt(j);
            if (c == '\\') {
                j++;
            } else if (c == q) {
                return j + 1;
            } else if (c == '\n' || c == '\r') {
                // A single or double quoted string stops at a line break and returns the break's
                // offset without consuming it. An unterminated quote therefore cannot swallow
                // later lines.
                return j;
            }
        }
        return bufEnd;
    }

    private int skipLineComment(int from) {
        int j = from + 2;
        while (j < bufEnd && buf.charAt(j) != '\n' && buf.charAt(j) != '\r') {
            j++;
        }
        return j;
    }

    private int skipBlockComment(int from) {
        int close = indexOf("*/", from + 2);
        // An unclosed block comment runs to bufEnd.
        return close < 0 ? bufEnd : close + 2;
    }

    /**
     * Every lexing path ends in exactly one emit call, which sets the token's type, its end and
     * the state for the next advance.
     */
    private void emit(IElementType tokenType, int newEnd, int newState) {
        type = tokenType;
        tokenEnd = newEnd;
        state = newState;
    }

    private boolean matchAt(int pos, String s) {
        int n = s.length();
        // The bound is bufEnd, not the buffer's length, so matches never cross the lexed range and
        // near the end a match simply fails.
        if (pos + n > bufEnd) {
            return false;
        }
        for (int k = 0; k < n; k++) {
            if (buf.charAt(pos + k) != s.charAt(k)) {
                return false;
            }
        }
        return true;
    }

    private int indexOf(String s, int from) {
        for (int i = from; i + s.length() <= bufEnd; i++) {
            if (matchAt(i, s)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getState() {
        // Returns the state the current token started in, not the state after it, because the
        // platform resumes lexing from a token's start.
        return incomingState;
    }

    @Override
    public @Nullable IElementType getTokenType() {
        return type;
    }

    @Override
    public int getTokenStart() {
        return tokenStart;
    }

    @Override
    public int getTokenEnd() {
        return tokenEnd;
    }

    @Override
    public @NotNull CharSequence getBufferSequence() {
        return buf;
    }

    @Override
    public int getBufferEnd() {
        return bufEnd;
    }
}
