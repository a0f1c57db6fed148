/*
 * Runs the "new" command for the NewGhtmlFile and NewElement actions in a port and outside it,
 * checking whether each is offered, which kinds and command name it reports, and what file it
 * writes from its template.
 */
package dev.spaceport.project.actions;

import static org.junit.jupiter.api.Assertions.*;

import dev.spaceport.StandIn;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class NewActionsTest {
    @Test
    void newActionsMakeFilesFromTheirTemplatesOnlyInAPort() throws Exception {
        Path dir = StandIn.port("shop/app.spaceport", "", "shop/pages/index.ghtml", "", "docs/notes.txt", "");
        // Arguments: action id, target folder or file, new name and, for GHTML, the template kind;
        // the wrapper kind writes a file holding "<payload/>".
        String ghtml = StandIn.run(dir, "new", "Spaceport.NewGhtmlFile", "shop/pages", "home", "GHTML Wrapper");
        assertTrue(ghtml.contains("in shop/pages: offered"), ghtml);
        assertTrue(ghtml.contains("kind \"GHTML file\"") && ghtml.contains("kind \"GHTML wrapper (vessel)\""), ghtml);
        assertTrue(ghtml.contains("command \"Create GHTML File home\""), ghtml);
        assertTrue(Files.readString(dir.resolve("shop/pages/home.ghtml")).contains("<payload/>"));

        // Given a file, the element is written next to it, as a class of the given name.
        String element = StandIn.run(dir, "new", "Spaceport.NewElement", "shop/pages/index.ghtml", "UserCard");
        assertTrue(element.contains("created shop/pages/UserCard.groovy"), element);
        assertTrue(Files.readString(dir.resolve("shop/pages/UserCard.groovy")).startsWith("class UserCard {"));

        // docs has no manifest above it, so the action is not offered and no file is made.
        String outside = StandIn.run(dir, "new", "Spaceport.NewGhtmlFile", "docs", "home");
        assertTrue(outside.contains("in docs: not offered") && !outside.contains("created"), outside);
        assertFalse(Files.exists(dir.resolve("docs/home.ghtml")));
    }
}
