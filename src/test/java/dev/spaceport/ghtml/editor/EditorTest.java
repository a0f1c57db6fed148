/*
 * Drives the editor features for GHTML through StandIn commands on one shared page: highlighting,
 * the colour settings page, brace matching, line and block commenting, the structure view and
 * live-template contexts. Each test calls port for a fresh directory holding the page and a plain
 * App.groovy, and positions are given as 1-based line:column. The page holds one sample of each
 * construct these features act on, down to an empty `${ }` and an expression over fifty
 * characters.
 */
package dev.spaceport.ghtml.editor;

import static org.junit.jupiter.api.Assertions.*;

import dev.spaceport.StandIn;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class EditorTest {
    static final String PAGE = "<%@ page import=\"java.util.List\" %>\n"
            + "<% def n = 1 %>\n"
            + "<div class=\"${n}\">\n"
            + "<g:card title=\"t\"></g:card>\n"
            + "<%-- note --%>\n"
            + "/// hidden\n"
            + "<%= 'a much longer expression that runs well past fifty characters' %>${ }</div>\n";

    static Path port() throws Exception {
        // App.groovy gives a non-template file for the context test to compare against.
        return StandIn.port("page.ghtml", PAGE, "App.groovy", "class App {}\n");
    }

    @Test
    void highlightingLayersHtmlAndGroovyUnderGhtmlKeys() throws Exception {
        String out = StandIn.run(port(), "highlight", "page.ghtml");
        // Each expected line is a token, its text and its highlighting key in brackets.
        // `TEMPLATE_HTML > XML_NAME` is an HTML lexer token inside template HTML, and `GROOVY_CODE
        // > Groovy:KEYWORD` a Groovy token inside a code island.
        for (String line : new String[]{"DIRECTIVE_START \"<%@\" [GHTML_DELIMITER]", "DIRECTIVE_CONTENT \" page import=\"java.util.List\" \" [GHTML_DIRECTIVE]",
                "EL_TAG_START \"<g:\" [GHTML_DELIMITER]", "EL_TAG_NAME \"card\" [GHTML_ELEMENT_TAG]", "GHTML_COMMENT \"<%-- note --%>\" [GHTML_COMMENT]",
                "GHTML_SERVER_COMMENT \"/// hidden\" [GHTML_COMMENT]", "TEMPLATE_HTML > XML_NAME \"div\" [DEFAULT_TAG]",
                "GROOVY_CODE > Groovy:KEYWORD \"def\" [DEFAULT_KEYWORD]", "GROOVY_CODE > Groovy:NUMBER \"1\" [DEFAULT_NUMBER]"}) {
            assertTrue(out.contains(line), line + "\n" + out);
        }
        // The HTML spans are lexed joined, so the value's quotes either side of ${n} stay one attribute value.
        assertEquals(2, out.lines().filter(l -> l.endsWith("TEMPLATE_HTML > XML_ATTRIBUTE_VALUE \"\"\" [DEFAULT_STRING]")).count(), out);
    }

    @Test
    void colourPageListsKeysWithFallbacksAndLexesItsDemo() throws Exception {
        String out = StandIn.run(port(), "colors");
        assertTrue(out.startsWith("page \"GHTML (Spaceport)\", icon /icons/ghtml.svg"), out);
        // Each descriptor line reads display name, GHTML key, then the key it falls back to after
        // the arrow.
        assertTrue(out.contains("\"Island delimiters\": GHTML_DELIMITER -> DEFAULT_TAG"), out);
        assertTrue(out.contains("\"Bad character\": GHTML_BAD_CHARACTER -> BAD_CHARACTER"), out);
        // The last two checks come from the page's demo text, lexed the same way as a file.
        assertTrue(out.contains("EL_TAG_NAME \"counter\" [GHTML_ELEMENT_TAG]"), out);
        assertTrue(out.contains("TEMPLATE_HTML \"\\n<html>\\n<body>\\n    <h1>Theme: \" []"), out);
    }

    @Test
    void braceMatchesEachDelimiterKind() throws Exception {
        Path port = port();
        // At 1:2, inside `<%@`, the match is the `%>` at column 34, which follows the 33
        // characters of `<%@ page import="java.util.List" `. Directive delimiters are reported as
        // structural.
        assertTrue(StandIn.run(port, "brace", "page.ghtml", "1:2").contains(
                "DIRECTIVE_START \"<%@\" at page.ghtml:1:1 matches GhtmlTokenType.DIRECTIVE_END \"%>\" at page.ghtml:1:34, structural"));
        // Starting on the closing `%>` also works: the `%>` at column 14 of `<% def n = 1 %>`
        // leads back to the `<%` at column 1.
        assertTrue(StandIn.run(port, "brace", "page.ghtml", "2:14").contains("SCRIPTLET_END \"%>\" at page.ghtml:2:14 matches GhtmlTokenType.SCRIPTLET_START \"<%\" at page.ghtml:2:1"));
        assertTrue(StandIn.run(port, "brace", "page.ghtml", "7:1").contains("JEXPR_END \"%>\" at page.ghtml:7:69, structural"));
        String expr = StandIn.run(port, "brace", "page.ghtml", "3:13");
        assertTrue(expr.contains("EXPR_START \"${\" at page.ghtml:3:13 matches GhtmlTokenType.EXPR_END \"}\" at page.ghtml:3:16;"), expr);
        assertFalse(expr.contains("structural"), expr);
        assertEquals("none", StandIn.run(port, "brace", "page.ghtml", "3:2").strip());
    }

    @Test
    void commenterTogglesLineCommentsAndWrapsBlocks() throws Exception {
        Path port = port();
        // A line range puts `///` at column 1 of each line in it.
        assertTrue(StandIn.run(port, "comment", "page.ghtml", "2-3").contains("\n///<% def n = 1 %>\n///<div class="));
        assertTrue(StandIn.run(port, "comment", "page.ghtml", "6").contains("<%-- note --%>\n hidden\n"));
        // With `block`, the line's text is wrapped in `<%--` and `--%>` instead.
        assertTrue(StandIn.run(port, "comment", "page.ghtml", "4", "block").contains("\n<%--<g:card title=\"t\"></g:card>--%>\n"));
    }

    @Test
    void structureListsTagsAndIslandsAsLeaves() throws Exception {
        String out = StandIn.run(port(), "structure", "page.ghtml");
        // Only the scriptlet, the `${n}` expression and the element tag come before the end. The
        // directive and both comments get no entry, and island text is trimmed of surrounding
        // spaces.
        assertTrue(out.startsWith("""
                GhtmlStructureViewModel:
                  "page.ghtml" icon /icons/ghtml.svg
                    "def n = 1" icon null
                    "n" icon null
                    "<g:card>" icon /icons/element.svg
                """), out);
        // The long expression is cut to its first 50 characters plus an ellipsis, and the empty
        // `${ }` shows as `island`.
        assertTrue(out.endsWith("""
                    "'a much longer expression that runs well past fift…" icon null
                    "island" icon null
                """), out);
    }

    @Test
    void templateContextHoldsInGhtmlOnly() throws Exception {
        Path port = port();
        // The GHTML live-template context holds at 3:1 in the page, while App.groovy gets none.
        assertEquals("GHTML (Spaceport) (GHTML)", StandIn.run(port, "contexts", "page.ghtml", "3:1").strip());
        assertEquals("no live-template context", StandIn.run(port, "contexts", "App.groovy", "1:1").strip());
    }
}
