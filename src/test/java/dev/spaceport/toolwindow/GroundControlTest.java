/*
 * Checks the Ground Control tool window printed by the "toolwindow" command: the port row, its
 * manifest, elements shown as tags, parts and routes, and that a double click on a route row
 * navigates to its source. A project without ports shows a single message row.
 */
package dev.spaceport.toolwindow;

import static org.junit.jupiter.api.Assertions.*;

import dev.spaceport.StandIn;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class GroundControlTest {
    @Test
    void toolWindowListsPortsAndOpensRoutes() throws Exception {
        Path dir = StandIn.port("shop/app.spaceport", "", "shop/launchpad/elements/UserCard.groovy", "class UserCard {}\n",
                "shop/launchpad/parts/nav.ghtml", "<nav/>\n", "shop/modules/Router.groovy", "class Router {\n    @Alert('/home')\n    def home() {}\n}\n");
        String out = StandIn.run(dir, "toolwindow");
        assertTrue(out.contains("row 0: shop  [/icons/folder-launchpad.svg] bold"), out);
        assertTrue(out.contains("row 1:   app.spaceport  [/icons/spaceport-config.svg]\n"), out);
        // The class UserCard is listed as the tag <g:user-card>.
        assertTrue(out.contains("Elements  [/icons/folder-elements.svg] bold") && out.contains("<g:user-card>  [/icons/element.svg]"), out);
        assertTrue(out.contains("nav.ghtml") && out.contains("Routes  [/icons/router.svg] bold") && out.contains("Router  [no icon]"), out);

        String click = StandIn.run(dir, "toolwindow", "7");
        assertTrue(click.contains("double click on row 7:     /home"), click);
        assertTrue(click.contains("navigate: shop/modules/Router.groovy:2:5"), click);

        assertTrue(StandIn.run(StandIn.port("readme.txt", ""), "toolwindow").contains("No Spaceport ports found  [no icon] bold"));
    }
}
