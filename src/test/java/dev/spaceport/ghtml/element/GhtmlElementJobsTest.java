/*
 * Runs each element feature through its StandIn command on one port: completion, go to
 * declaration, rename, find usages, gutter markers, documentation, inspections and HTML attribute
 * lists. Element names are the kebab-case form of the Groovy class names under
 * `launchpad/elements`, and part paths resolve under `launchpad/parts`. The second tree under
 * `other/launchpad`, with its own UserCard and page, shows that resolving, renaming and usages
 * stay inside one launchpad.
 */
package dev.spaceport.ghtml.element;

import static dev.spaceport.StandIn.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.spaceport.StandIn;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** Each element job through its stand-in command, on a port with two elements, a part, pages and a wrapper. */
class GhtmlElementJobsTest {
    /**
     * The attributes the documentation lists come from this render method: `max-rows` through
     * getInt, `color` through a property and `title` through an index used twice. They are listed
     * once each, as max-rows, title, color.
     */
    private static final String CARD = """
            class UserCard {
                String render(Map attributes) {
                    def rows = attributes.getInt('max-rows')
                    "<b style='color:${attributes.color}'>${attributes['title']} ${attributes['title']}</b>"
                }
            }
            """;
    private static final String HOME = """
            <g:user-card title="Hi" max-rows="3">
              <g:each in="${items}" var="i"><g:attr-flag/></g:each>
              <g:prime src="nav/bar.ghtml"/><g:prime src="nav/gone.ghtml"/>
              <g:nope/><g:javascript/><g:x:y/>
              <button on-click="go" on-resize="r" stray="1">Go</button>
            </g:user-card>
            """;

    private static Path port() throws Exception {
        return StandIn.port("launchpad/elements/UserCard.groovy", CARD,
                "launchpad/elements/AttrFlag.groovy", "class AttrFlag {}\n",
                "launchpad/parts/nav/bar.ghtml", "<nav></nav>\n",
                "launchpad/pages/home.ghtml", HOME,
                "launchpad/pages/main_wrapper.ghtml", "<main><payload></payload><payload />\n<payload/></main>\n",
                "launchpad/pages/bare_wrapper.ghtml", "<main>\n</main>\n",
                "launchpad/pages/plain.html", "<div on-click=\"x\"></div>\n",
                "other/launchpad/elements/UserCard.groovy", CARD,
                "other/launchpad/pages/x.ghtml", "<g:user-card/>\n");
    }

    @Test
    void completionListsElementsMatchingWhatWasTyped() throws Exception {
        Path dir = port();
        // At 1:4 the caret stands just after `<g:`, so the prefix is empty and both elements are
        // offered, sorted by name.
        assertEquals("""
                attr-flag  icon /icons/element.svg  type element  (GHTML)
                user-card  icon /icons/element.svg  type element  (GHTML)
                """, run(dir, "complete", "launchpad/pages/home.ghtml", "1:4"));
        // The page is rewritten to `<g:us>`, so at 1:6 the prefix `us` leaves only user-card.
        Files.writeString(dir.resolve("launchpad/pages/home.ghtml"), "<g:us>");
        assertEquals("user-card  icon /icons/element.svg  type element  (GHTML)\n",
                run(dir, "complete", "launchpad/pages/home.ghtml", "1:6"));
    }

    @Test
    void gotoLeadsATagToItsElementFile() throws Exception {
        // 6:8 falls in the close tag `</g:user-card>`, so a close tag resolves to the element file
        // too.
        String out = run(port(), "goto", "launchpad/pages/home.ghtml", "6:8");
        assertTrue(out.startsWith("reference GhtmlElementTagImpl (257,266) \"user-card\" \"user-card\" -> launchpad/elements/UserCard.groovy\n"), out);
    }

    @Test
    void renameOfTheElementFileRewritesOpenAndCloseTags() throws Exception {
        Path dir = port();
        // Renaming the element file through the tag at 1:5 renames the Groovy file and rewrites
        // both tags. The page in the other launchpad keeps its old tag, since it resolves to its
        // own UserCard.
        String out = run(dir, "rename", "launchpad/pages/home.ghtml", "1:5", "ProfileCard.groovy");
        assertTrue(out.contains("<g:profile-card title=") && out.contains("</g:profile-card>"), out);
        assertFalse(out.contains("user-card"), out);
        assertTrue(Files.exists(dir.resolve("launchpad/elements/ProfileCard.groovy")));
        assertEquals("<g:user-card/>\n", Files.readString(dir.resolve("other/launchpad/pages/x.ghtml")));
    }

    @Test
    void usagesAreTheTagsResolvingToTheFile() throws Exception {
        Path dir = port();
        // Both the open tag's name (1:4) and the close tag's name (6:5) count as usages.
        assertEquals("""
                2 usage(s) of launchpad/elements/UserCard.groovy
                  launchpad/pages/home.ghtml:1:4 Spaceport element 'user-card'
                  launchpad/pages/home.ghtml:6:5 Spaceport element 'user-card'
                """, run(dir, "usages", "launchpad/elements/UserCard.groovy"));
        assertTrue(run(dir, "usages", "other/launchpad/elements/UserCard.groovy")
                .endsWith("1 usage(s) of other/launchpad/elements/UserCard.groovy\n  other/launchpad/pages/x.ghtml:1:4 Spaceport element 'user-card'\n"));
    }

    @Test
    void guttersLeadTagsToElementsAndPartsAndElementsToTheirTags() throws Exception {
        Path dir = port();
        String out = run(dir, "markers", "launchpad/pages/home.ghtml");
        // Marker lines start at column 1, and the lines indented under them are their targets.
        assertEquals(4, out.lines().filter(l -> !l.startsWith(" ")).count(), out);
        assertTrue(out.contains("home.ghtml:2:36 \"attr-flag\" icon /icons/element.svg tooltip \"Spaceport element 'attr-flag'\"\n"
                + "  -> launchpad/elements/AttrFlag.groovy\n"), out);
        assertTrue(out.contains("tooltip \"Spaceport part 'nav/bar.ghtml'\"\n  -> launchpad/parts/nav/bar.ghtml\n"), out);
        // The built-in `each`, the unknown `nope` and the missing part get no marker.
        assertFalse(out.contains("each") || out.contains("nope") || out.contains("gone"), out);
        out = run(dir, "markers", "launchpad/elements/AttrFlag.groovy");
        // The element file's marker sits on its class name and lists the template locations that
        // use it.
        assertTrue(out.startsWith("launchpad/elements/AttrFlag.groovy:1:7 \"AttrFlag\" icon /icons/element.svg tooltip "
                + "\"Spaceport element — used in 1 template location(s)\"\n  -> launchpad/pages/home.ghtml:2:36 "), out);
    }

    @Test
    void docOfBuiltinCustomAndUnresolvedTags() throws Exception {
        Path dir = port();
        // At 2:6 the caret is in `each`, a built-in generator, which gets its own documentation.
        assertTrue(run(dir, "doc", "launchpad/pages/home.ghtml", "2:6").contains("quick navigate: Spaceport built-in generator &lt;g:each&gt;\n"
                + "doc: <div class='definition'><pre>&lt;g:each in="));
        String out = run(dir, "doc", "launchpad/pages/home.ghtml", "1:6");
        assertTrue(out.contains("quick navigate: Spaceport element &lt;g:user-card&gt; → UserCard.groovy\n"), out);
        // The attribute list follows the order of first use in render, shown above.
        assertTrue(out.contains("<code>UserCard.groovy</code><p><b>Attributes:</b> max-rows, title, color</div>"), out);
        assertTrue(run(dir, "doc", "launchpad/pages/home.ghtml", "4:6").contains("(unresolved)"));
    }

    @Test
    void inspectionsFlagUnresolvedTagsPayloadsWrappersAndParts() throws Exception {
        Path dir = port();
        // The unresolved element is only a weak warning, while the missing part is a warning on
        // the part path. Neither `javascript` nor `x:y` is reported.
        assertEquals("""
                launchpad/pages/home.ghtml:4:6 (163,167) WEAK WARNING [GhtmlUnresolvedElement] "nope": Cannot resolve Spaceport element 'nope'
                launchpad/pages/home.ghtml:3:47 (140,154) WARNING [GhtmlFramework] "nav/gone.ghtml": Cannot resolve primed part 'nav/gone.ghtml'.
                2 problem(s)
                """, run(dir, "inspect", "launchpad/pages/home.ghtml"));
        String out = run(dir, "inspect", "launchpad/pages/main_wrapper.ghtml");
        // The wrapper with several payload slots gets three problems in all, spread over its
        // payload tags.
        assertTrue(out.contains("\"<payload>\"") && out.contains("\"</payload>\"") && out.contains("\"<payload />\""), out);
        assertTrue(out.endsWith("3 problem(s)\n"), out);
        // A wrapper page with no payload slot is warned on its first tag.
        assertTrue(run(dir, "inspect", "launchpad/pages/bare_wrapper.ghtml").startsWith(
                "launchpad/pages/bare_wrapper.ghtml:1:1 (0,6) WARNING [GhtmlFramework] \"<main>\": Vessel has no <payload/> slot"));
    }

    @Test
    void htmlAttributesOfTagsAndElementsInTemplatesOnly() throws Exception {
        Path dir = port();
        String out = run(dir, "attributes", "launchpad/pages/home.ghtml", "5:5");
        // On a plain HTML tag in a template, the GHTML provider adds event attributes such as
        // on-click, so those are known and `stray` is not.
        assertTrue(out.startsWith("xml extension: GhtmlHtmlXmlExtension\ntag <button>\nGhtmlHtmlAttributeDescriptorsProvider: target, on-click,"), out);
        assertTrue(out.endsWith("on-load\nattribute on-click: known\nattribute on-resize: known\nattribute stray: not known to any provider\n"), out);
        // On an element tag the provider also adds that element's own attributes after its usual
        // list.
        assertTrue(run(dir, "attributes", "launchpad/pages/home.ghtml", "1:5").contains("on-load, max-rows, title, color\nattribute title: known\n"));
        // In a plain .html file the default extension applies and the provider offers nothing. The
        // `\s` keeps the trailing space after the colon in the expected text.
        assertEquals("""
                xml extension: default
                tag <div>
                GhtmlHtmlAttributeDescriptorsProvider:\s
                attribute on-click: not known to any provider
                """, run(dir, "attributes", "launchpad/pages/plain.html", "1:3"));
    }
}
