/*
 * Runs the tree command of StandIn on one template and checks that the printed GHTML tree holds a
 * node line for each kind of piece. The template packs in a page directive, a scriptlet, a `${}`
 * expression whose Groovy holds a quoted closing brace, a `<%=` expression, an element tag with
 * its close tag, a GHTML comment, two `///` sequences and a scriptlet left open at the end of the
 * text. Each expected line gives depth as two spaces per level, then the token type, the node
 * class, the offset range and the escaped text.
 */
package dev.spaceport.ghtml;

import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.spaceport.StandIn;

import org.junit.jupiter.api.Test;

class GhtmlTreeTest {
    @Test
    void treePrintsEachPieceOfATemplateAsItsNode() throws Exception {
        // Offsets in the expected lines count from 0 over this string: the directive's content `
        // page import="a.B" ` runs from 3 to 22, so the scriptlet's `<%` starts at 25 and its code
        // at 27.
        String text = "<%@ page import=\"a.B\" %>\n<% def x = 1 %>\n${ [a: 1].collect { \"}\" } }\n<%= x %>\n"
                + "<g:card title=\"x\">hi</g:card>\n<%-- c --%>\n  /// note\na/// b\n<% open";
        String out = StandIn.run(StandIn.port("t.ghtml", text), "tree", "t.ghtml");
        // The `}` inside the string literal does not close the expression, so the island runs to
        // 67 and only the brace at 67 is EXPR_END. The indented `/// note` becomes a server
        // comment, while `a/// b` after text stays template HTML. The open `<% open` still yields
        // an island up to the end, 145.
        for (String line : new String[]{
                "== GHTML view: GhtmlFile \"GHTML File\", file type GHTML, icon /icons/ghtml.svg",
                "  GhtmlTokenType.DIRECTIVE_CONTENT LeafElement (3,22) \" page import=\"a.B\" \"",
                "  GhtmlTokenType.CODE_ISLAND GhtmlCodeIslandImpl (27,38) \" def x = 1 \"",
                "    GhtmlTokenType.GROOVY_CODE LeafElement (27,38) \" def x = 1 \"",
                "  GhtmlTokenType.CODE_ISLAND GhtmlCodeIslandImpl (43,67) \" [a: 1].collect { \"}\" } \"",
                "  GhtmlTokenType.EXPR_END LeafElement (67,68) \"}\"",
                "  GhtmlTokenType.JEXPR_START LeafElement (69,72) \"<%=\"",
                "  GhtmlTokenType.ELEMENT_TAG GhtmlElementTagImpl (81,85) \"card\"",
                "    GhtmlTokenType.EL_TAG_NAME LeafElement (81,85) \"card\"",
                "  GhtmlTokenType.EL_ENDTAG_START LeafElement (98,102) \"</g:\"",
                "  GhtmlTokenType.ELEMENT_TAG GhtmlElementTagImpl (102,106) \"card\"",
                "  GhtmlTokenType.GHTML_COMMENT LeafElement (108,119) \"<%-- c --%>\"",
                "  GhtmlTokenType.GHTML_SERVER_COMMENT LeafElement (122,130) \"/// note\"",
                "  GhtmlTokenType.TEMPLATE_HTML LeafElement (130,138) \"\\na/// b\\n\"",
                "  GhtmlTokenType.CODE_ISLAND GhtmlCodeIslandImpl (140,145) \" open\""}) {
            // The trailing newline makes each expected line match a whole output line, not just
            // the start of a longer one. The message supplier builds the full output only when the
            // check fails.
            assertTrue(out.contains(line + "\n"), () -> "missing: " + line + "\n" + out);
        }
    }
}
