/*
 * Checks that the tree command prints three views over one template, GHTML, HTML and Groovy, and
 * that each view treats the other language's text as outer elements. The tree helper asserts the
 * three roots and returns the output, and node then looks for one line inside a single view's
 * section. The second test shows that Groovy which does not parse still leaves the GHTML and HTML
 * views in place.
 */
package dev.spaceport.ghtml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.spaceport.StandIn;

import org.junit.jupiter.api.Test;

class ViewsTest {
    private static final String PAGE = "<%@ page import=\"java.time.LocalDate\" %>\n<html>\n<p>${user.name}</p>\n<% def x = 1 %>\n"
            + "<ul><% items.each { %><li>${it}</li><% } %></ul>\n<g:card title=\"x\">body</g:card>\n</html>\n";

    private static String tree(String text) throws Exception {
        String out = StandIn.run(StandIn.port("pages/p.ghtml", text), "tree", "pages/p.ghtml");
        // For the second test's text, 31 characters long, the suffix is ` (0,31)
        // "<p>${user.}</p>\n<% if (a) { %>\n"`, with each newline written as a backslash and n.
        String whole = " (0," + text.length() + ") \"" + text.replace("\n", "\\n") + "\"";
        // Exactly three unindented lines end with the whole-document range: one root per view.
        assertEquals(3, out.lines().filter(l -> l.endsWith(whole) && !l.startsWith(" ")).count(), out);
        return out;
    }

    /** The view's part of the output has a node line at that depth with that type and range. */
    private static void node(String out, String view, int depth, String type, String range) {
        // The section runs from the view's `== <view> view` header to the next header at the start
        // of a line, or to the end of the output. The search starts at index 1 so it does not find
        // the section's own header.
        String part = out.substring(out.indexOf("== " + view + " view"));
        part = part.substring(0, part.indexOf("\n== ", 1) < 0 ? part.length() : part.indexOf("\n== ", 1));
        // The type is matched as a prefix followed by a space, so a bare token type such as
        // `GhtmlTokenType.GHTML_OUTER_ELEMENT` matches whatever node class follows it.
        assertTrue(part.lines().anyMatch(l -> l.startsWith("  ".repeat(depth) + type + " ") && l.contains(" " + range)),
                view + " " + type + " " + range + "\n" + part);
    }

    @Test
    void treeShowsHtmlAndGroovyViewsOverTheDocument() throws Exception {
        String out = tree(PAGE);
        node(out, "HTML", 1, "XML_TAG HtmlTag", "(41,47) \"<html>\"");
        node(out, "HTML", 1, "XML_TAG HtmlTag", "(106,110) \"<li>\"");
        node(out, "HTML", 1, "XML_TAG HtmlTag", "(133,151) \"<g:card title=\"x\">\"");
        node(out, "HTML", 2, "XML_ATTRIBUTE HtmlAttribute", "(141,150) \"title=\"x\"\"");
        // In the HTML view a whole Groovy construct, including its `${`/`}` or `<%`/`%>`
        // delimiters, becomes one outer element.
        node(out, "HTML", 1, "GhtmlTokenType.GHTML_OUTER_ELEMENT OuterLanguageElementImpl", "(51,63) \"${user.name}\"");
        node(out, "HTML", 1, "GhtmlTokenType.GHTML_OUTER_ELEMENT", "(88,106) \"<% items.each { %>\"");
        node(out, "Groovy", 1, "Groovy:REFERENCE", "(53,62) \"user.name\"");
        node(out, "Groovy", 1, "Groovy:VARIABLE_DECLARATION", "(71,80) \"def x = 1\"");
        // The Groovy view parses the islands joined together, so the `items.each { ... }` call
        // spans two scriptlets, (91,124), and the HTML between them, `%><li>${`, sits as an outer
        // element inside the closure at depth 3.
        node(out, "Groovy", 1, "Groovy:CALL", "(91,124)");
        node(out, "Groovy", 2, "Groovy:CLOSURE", "(102,124)");
        node(out, "Groovy", 3, "GhtmlTokenType.GHTML_GROOVY_OUTER_ELEMENT OuterLanguageElementImpl", "(104,112) \"%><li>${\"");
        node(out, "Groovy", 1, "GhtmlTokenType.GHTML_GROOVY_OUTER_ELEMENT", "(62,70) \"}</p>\\n<%\"");
    }

    @Test
    void groovyThatDoesNotParseLeavesTheOtherViews() throws Exception {
        String out = tree("<p>${user.}</p>\n<% if (a) { %>\n");
        node(out, "GHTML", 1, "GhtmlTokenType.CODE_ISLAND", "(5,10) \"user.\"");
        node(out, "HTML", 1, "XML_TAG HtmlTag", "(0,3) \"<p>\"");
        node(out, "Groovy", 1, "GhtmlTokenType.GHTML_GROOVY_OUTER_ELEMENT", "(10,18) \"}</p>\\n<%\"");
    }
}
