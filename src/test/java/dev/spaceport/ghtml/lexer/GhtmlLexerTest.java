/*
 * Tests GhtmlLexer by driving it with start, getTokenType and advance, and turning each token into
 * a "TYPE:text" string to compare with an expected list. The cases cover brace matching and quoted
 * text inside Groovy islands, islands and comments left unclosed, server comments, element tags
 * without a name, and restarting the lexer from any token with the state it saved there.
 */
package dev.spaceport.ghtml.lexer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class GhtmlLexerTest {
    /**
     * Lexing ends when getTokenType returns null, so the loop must test for null before reading
     * the token. Each token becomes its type's toString, a colon and its text, e.g.
     * "GhtmlTokenType.EXPR_END:}".
     */
    private static List<String> lex(String text) {
        GhtmlLexer lexer = new GhtmlLexer();
        List<String> out = new ArrayList<>();
        for (lexer.start(text); lexer.getTokenType() != null; lexer.advance()) {
            out.add(lexer.getTokenType() + ":" + lexer.getTokenText());
        }
        return out;
    }

    @Test
    void expressionClosesAtItsMatchingBraceSkippingStrings() {
        // The inner "{a}" raises the brace depth and the "}" inside both kinds of quotes is
        // skipped, so only the last "}" gives EXPR_END; the "!" after it is template HTML again.
        assertEquals(List.of("GhtmlTokenType.EXPR_START:${", "GhtmlTokenType.GROOVY_CODE: m{a}.x(\"}\", '}') ",
                "GhtmlTokenType.EXPR_END:}", "GhtmlTokenType.TEMPLATE_HTML:!"), lex("${ m{a}.x(\"}\", '}') }!"));
    }

    @Test
    void closingDelimiterInsideStringsAndCommentsDoesNotCloseAnIsland() {
        // The "%>" in the string, the one after "//" up to the newline and the one in the block
        // comment all stay Groovy code; only the last "%>" ends the scriptlet.
        assertEquals(List.of("GhtmlTokenType.SCRIPTLET_START:<%", "GhtmlTokenType.GROOVY_CODE: s = \"%>\" // %>\n /* %> */ ",
                "GhtmlTokenType.SCRIPTLET_END:%>"), lex("<% s = \"%>\" // %>\n /* %> */ %>"));
    }

    @Test
    void unclosedIslandsAndCommentsRunToTheEnd() {
        assertEquals(List.of("GhtmlTokenType.JEXPR_START:<%=", "GhtmlTokenType.GROOVY_CODE: x"), lex("<%= x"));
        assertEquals(List.of("GhtmlTokenType.EXPR_START:${", "GhtmlTokenType.GROOVY_CODE:a { b"), lex("${a { b"));
        // "<%-- x %>" stays one comment token up to the end of the text, because "%>" alone does
        // not end this comment.
        assertEquals(List.of("GhtmlTokenType.TEMPLATE_HTML:a", "GhtmlTokenType.GHTML_COMMENT:<%-- x %>"), lex("a<%-- x %>"));
    }

    @Test
    void serverCommentOnlyAtALineStart() {
        // Leading spaces stay HTML, the server comment stops before the newline, and "a/// b" is
        // plain HTML because "///" there does not start its line.
        assertEquals(List.of("GhtmlTokenType.TEMPLATE_HTML:a\n  ", "GhtmlTokenType.GHTML_SERVER_COMMENT:/// note",
                "GhtmlTokenType.TEMPLATE_HTML:\na/// b"), lex("a\n  /// note\na/// b"));
    }

    @Test
    void elementTagWithoutANameYieldsNoNameToken() {
        // "<g:" directly followed by ">" gives no EL_TAG_NAME token, and the ">" is read as HTML.
        assertEquals(List.of("GhtmlTokenType.EL_TAG_START:<g:", "GhtmlTokenType.TEMPLATE_HTML:>",
                "GhtmlTokenType.EL_ENDTAG_START:</g:", "GhtmlTokenType.EL_TAG_NAME:card", "GhtmlTokenType.TEMPLATE_HTML:>"),
                lex("<g:></g:card>"));
    }

    @Test
    void lexingResumesFromEachTokenStartWithItsState() {
        String text = "<%@ page %>a${ b }<% c %><g:x y/>";
        GhtmlLexer lexer = new GhtmlLexer();
        List<String> whole = lex(text);
        int i = 0;
        for (lexer.start(text); lexer.getTokenType() != null; lexer.advance(), i++) {
            GhtmlLexer resumed = new GhtmlLexer();
            // A fresh lexer started at this token's offset with getState() must give exactly the
            // rest of the full run, so the state saved at a token start must hold all the lexer
            // needs there.
            resumed.start(text, lexer.getTokenStart(), text.length(), lexer.getState());
            List<String> rest = new ArrayList<>();
            for (; resumed.getTokenType() != null; resumed.advance()) rest.add(resumed.getTokenType() + ":" + resumed.getTokenText());
            assertEquals(whole.subList(i, whole.size()), rest, "resumed at token " + i);
        }
    }
}
