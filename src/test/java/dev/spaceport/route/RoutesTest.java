package dev.spaceport.route;

import static org.junit.jupiter.api.Assertions.*;

import dev.spaceport.StandIn;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class RoutesTest {
    static final String HOST = "host:\n  address: 127.0.0.1\n  port: 7944\n";
    static final String MODULE = "import spaceport.computer.alerts.Alert\n\nclass Items {\n"
            + "    @Alert('on /api/items get')\n    static def list(r) { }\n\n"
            + "    @Alert('~/item/(\\\\d+)')\n    static def item(r) { }\n\n"
            + "    @Bind static def bound() { }\n\n    static def plain() { }\n}\n";

    static Path port() throws Exception {
        return StandIn.port("app.spaceport", HOST, "modules/Items.groovy", MODULE);
    }

    /**
     * Counts the lines of text that contain part, so each marker, problem or usage report is
     * expected on its own line.
     */
    static long count(String text, String part) {
        return text.lines().filter(l -> l.contains(part)).count();
    }

    @Test
    void gutterMarksAlertMethodsAndClickOpensTheRoute() throws Exception {
        Path port = port();
        String markers = StandIn.run(port, "markers", "modules/Items.groovy");
        assertTrue(markers.contains("Spaceport route: GET /api/items  —  click to open http://127.0.0.1:7944/api/items"), markers);
        assertTrue(markers.contains("AllIcons.General.Web"), markers);
        assertTrue(markers.contains("Spaceport regex route: ~/item/(\\\\d+)"), markers);
        assertTrue(markers.contains("AllIcons.Nodes.Plugin"), markers);
        // Exactly two markers: the two @Alert methods, not bound or plain.
        assertEquals(2, count(markers, "Spaceport "), markers);
        // The click opens the host base URL joined with the alert path.
        assertTrue(StandIn.run(port, "click", "modules/Items.groovy", "5").contains("browser: open http://127.0.0.1:7944/api/items"));
    }

    @Test
    void inspectionFlagsInvalidAlertRegex() throws Exception {
        String out = StandIn.run(StandIn.port("R.groovy", "class R {\n  @Alert('~/a(') def a() {}\n"
                + "  @dev.x.Alert('~/b(') def b() {}\n  @MyAlert('~/c(') def c() {}\n"
                + "  @Alert('~/ok/(\\\\d+)') def d() {}\n  @Alert('on /x get') def e() {}\n}\n"), "inspect", "R.groovy");
        // Only @Alert and @dev.x.Alert with an unclosed group are flagged; @MyAlert, the valid
        // regex and the HTTP form are not.
        assertEquals(2, count(out, "Invalid @Alert regex: Unclosed group"), out);
        assertTrue(out.contains("'~/a('") && out.contains("'~/b('"), out);
    }

    @Test
    void alertAndBindMethodsAreImplicitlyUsed() throws Exception {
        String out = StandIn.run(port(), "unused", "modules/Items.groovy");
        // list, item and bound count as used; plain does not.
        assertEquals(3, count(out, ": used (SpaceportImplicitUsageProvider)"), out);
        assertTrue(out.contains("plain: not implicitly used"), out);
    }

    @Test
    void alertForms() {
        // The text is trimmed, then "on <path> <method>" gives path and method, and describe shows
        // the method in capitals.
        assertEquals(new SpaceportAlert.HttpRoute("/api/items", "get"), SpaceportAlert.httpRoute(" on /api/items get "));
        assertEquals("Spaceport route: GET /api/items", SpaceportAlert.describe("on /api/items get"));
        assertNull(SpaceportAlert.regexError(" on /api/items get"));
        assertTrue(SpaceportAlert.isRegex("  ~/a b "));
        // regexSource drops the "~", keeps the "/", trims, and turns the inner space into \s: "
        // ~/a b " gives "/a\sb".
        assertEquals("/a\\sb", SpaceportAlert.regexSource("  ~/a b "));
        assertEquals("Unclosed group", SpaceportAlert.regexError(" ~/a( "));
        // A leading "~" makes the text a regex, so it is not an HTTP route.
        assertNull(SpaceportAlert.httpRoute("~on /x get"));
        assertEquals("Spaceport regex route: ~/x", SpaceportAlert.describe(" ~/x "));
        // "on x" has no path starting with "/" and no method, so it is no route.
        assertNull(SpaceportAlert.httpRoute("on x"));
        assertNull(SpaceportAlert.regexError("whatever"));
        assertEquals("Spaceport alert: whatever", SpaceportAlert.describe(" whatever "));
    }

    @Test
    void manifestHostBaseUrl() {
        // Comments and quotes are stripped, and address and port under host form the URL.
        assertEquals("http://127.0.0.1:7944", SpaceportManifestHost.parseBaseUrl(
                "# top\nname: x\nhost: # the host\n  address: '127.0.0.1' # local\n  port: \"7944\"\n"));
        // Keys under the nested inner block are ignored, and the later address b replaces a.
        assertEquals("http://b:1", SpaceportManifestHost.parseBaseUrl("host:\n  address: a\n  inner:\n    port: 1\n  address: b\n"));
        // port at the top level is outside host, so the URL has no port.
        assertEquals("http://a", SpaceportManifestHost.parseBaseUrl("host:\n  address: a\nport: 9\n"));
        assertNull(SpaceportManifestHost.parseBaseUrl("host:\n  port: 1\n"));
        // A scalar host has no address key, and the top-level address is ignored.
        assertNull(SpaceportManifestHost.parseBaseUrl("host: a\naddress: a\n"));
    }
}
