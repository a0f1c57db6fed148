/*
 * Checks two lookups: how GhtmlElements turns class names into tag names and matches tags to
 * classes, and the order GhtmlParts follows to find a part from a page. The part test puts a file
 * at each candidate place and deletes the winner each time, so the next place in the order must
 * win.
 */
package dev.spaceport.ghtml.element;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

import dev.spaceport.StandIn;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import standin.Ide;

/** The name rules of GhtmlElements and the lookup order of GhtmlParts. */
class GhtmlElementsTest {
    @Test
    void kebabCaseAndMatching() {
        assertEquals("attr-flag", GhtmlElements.toKebabCase("AttrFlag"));
        // A run of capitals stays one word until the last capital, which starts the next word, so
        // HTMLPage gives html-page.
        assertEquals("html-page", GhtmlElements.toKebabCase("HTMLPage"));
        // A digit stays with the word before it, and the capital after it starts a new word.
        assertEquals("user-card2-x", GhtmlElements.toKebabCase("UserCard2X"));
        assertTrue(GhtmlElements.matches("attr-flag", "AttrFlag"));
        // Matching ignores case and accepts the name with or without hyphens, but an underscore is
        // not taken for a hyphen.
        assertTrue(GhtmlElements.matches("ATTR-FLAG", "AttrFlag"));
        assertTrue(GhtmlElements.matches("attrflag", "AttrFlag"));
        assertFalse(GhtmlElements.matches("attr_flag", "AttrFlag"));
    }

    @Test
    void partsAreLookedUpInTheDirThenAPartsAncestorThenLaunchpadParts() throws Exception {
        String[] hits = {"launchpad/modules/parts/deep/p.ghtml", "launchpad/modules/parts/p.ghtml", "launchpad/parts/p.ghtml"};
        // The page lies in `deep`, under a `parts` directory that is itself under
        // `launchpad/modules`, so all three candidate places apply to it.
        Path dir = StandIn.port("launchpad/modules/parts/deep/page.ghtml", "", hits[0], "", hits[1], "", hits[2], "");
        // Its output is unused; it runs StandIn on the port before Ide.psi is asked for the page.
        StandIn.run(dir, "tree", "launchpad/modules/parts/deep/page.ghtml");
        PsiFile page = Ide.psi("launchpad/modules/parts/deep/page.ghtml");
        for (String hit : hits) {
            VirtualFile found = GhtmlParts.resolve(page, "p.ghtml");
            assertEquals(hit, found == null ? null : Ide.path(found));
            // The file just found is deleted, so the next pass must fall through to the next place
            // in the order.
            Files.delete(dir.resolve(hit));
        }
        // With all three files gone, resolve returns null.
        assertNull(GhtmlParts.resolve(page, "p.ghtml"));
    }
}
