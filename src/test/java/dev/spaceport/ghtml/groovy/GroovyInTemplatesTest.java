/*
 * Checks Groovy support inside templates through StandIn commands: how islands are joined into one
 * injected Groovy text, page-directive imports, automatic import editing, Spaceport bindings, the
 * `_` action closure, metaClass enhancements and the shadowing inspection. The page PAGE is paired
 * with A.groovy, which holds the same kinds of code as plain Groovy, so each feature is shown
 * working in the template and not in an ordinary Groovy file. port puts those two files first and
 * adds any extra path and text pairs after them.
 */
package dev.spaceport.ghtml.groovy;

import static org.junit.jupiter.api.Assertions.*;

import dev.spaceport.StandIn;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class GroovyInTemplatesTest {
    /**
     * PAGE has six islands: the two-definition scriptlet, three `${}` expressions (the last is an
     * action closure in an attribute), the empty `<%  %>` and the `r.json` scriptlet.
     */
    static final String PAGE = "<%@ page import=\"java.time.LocalDate, java.util.*\" %>\n"
            + "<% def d = LocalDate.now(); def u = UUID.randomUUID() %>\n"
            + "<p>${ out.print(client); dock }</p>${ prime('nav') }<b on-click=${ _{ toggle() } }></b>\n<%  %><% def x = r.json %>\n";

    static Path port(String... more) throws Exception {
        String[] files = new String[more.length + 4];
        System.arraycopy(new String[]{"p.ghtml", PAGE, "A.groovy", "def d = LocalDate.now()\ndef u = UUID.randomUUID()\nout\n"}, 0, files, 0, 4);
        // Extra pairs keep their path, text order after the four fixed entries.
        System.arraycopy(more, 0, files, 4, more.length);
        return StandIn.port(files);
    }

    @Test
    void injectionJoinsIslandsAfterImportsAndHelperAndWritesThroughTheHost() throws Exception {
        String out = StandIn.run(port(), "inject", "p.ghtml", "2", "out.flush()");
        // All six islands of the page are places of one injection that covers the whole file,
        // (0,226).
        assertTrue(out.contains("injection Groovy by GhtmlGroovyInjector into GhtmlFile (0,226), 6 places"), out);
        // The injected text begins with one import per comma-separated entry of the directive,
        // then the helper that `_` resolves to, then each island's text with its spaces.
        assertTrue(out.contains("text:\n    import java.time.LocalDate\n    import java.util.*\n    def _(Closure __c) { __c }\n"
                + "     def d = LocalDate.now(); def u = UUID.randomUUID() \n     out.print(client); dock \n"), out);
        // The second place is the `${ out.print(client); dock }` island. Its host starts at 116,
        // after the 54-character directive line, the 57-character scriptlet line and `<p>${`, and
        // the range in the host covers all 25 characters.
        assertTrue(out.contains("place 2: host GhtmlCodeIslandImpl (116,141) at p.ghtml:3:6, range in host (0,25)"), out);
        assertFalse(out.contains("place 7"), out);
        // The replacement takes the place of the whole host text, spaces included, so the island
        // shrinks to (116,127) and the page reads `${out.flush()}`.
        assertTrue(out.contains("updateText -> GhtmlCodeIslandImpl (116,127) \"out.flush()\""), out);
        assertTrue(out.contains("template:\n<%@ page") && out.contains("<p>${out.flush()}</p>${ prime('nav') }"), out);
    }

    @Test
    void pageImportsResolveInTemplatesOnly() throws Exception {
        Path port = port();
        // Position 2:14 falls in `LocalDate`, resolved through the directive's import. 2:38 falls
        // in `UUID`, resolved through the `java.util.*` entry. The same names in A.groovy stay
        // unresolved.
        assertTrue(StandIn.run(port, "goto", "p.ghtml", "2:14").contains("-> class java.time.LocalDate (import java.time.LocalDate from GhtmlGroovyImportContributor)"));
        assertTrue(StandIn.run(port, "goto", "p.ghtml", "2:38").contains("-> class java.util.UUID (import java.util.* from GhtmlGroovyImportContributor)"));
        assertTrue(StandIn.run(port, "goto", "A.groovy", "1:10").contains("unresolved"));
        assertTrue(StandIn.run(port, "goto", "A.groovy", "2:10").contains("unresolved"));
    }

    @Test
    void autoImportEditsThePageDirective() throws Exception {
        Path port = StandIn.port("a.ghtml", "<%@ page import=\"java.util.List\" %>\n", "b.ghtml", "<%@ page import=\"\" %>\n", "c.ghtml", "<p/>\n");
        // An existing import list gains the new class after a `; ` separator.
        assertTrue(StandIn.run(port, "import", "a.ghtml", "java.time.LocalDate").endsWith("<%@ page import=\"java.util.List; java.time.LocalDate\" %>\n"));
        // An empty import value is filled with the class alone.
        assertTrue(StandIn.run(port, "import", "b.ghtml", "java.time.LocalDate").endsWith("<%@ page import=\"java.time.LocalDate\" %>\n"));
        // A page with no directive shows `-> null` and gains a new directive line above its first
        // line.
        assertTrue(StandIn.run(port, "import", "c.ghtml", "java.time.LocalDate").endsWith("-> null\n<%@ page import=\"java.time.LocalDate\" %>\n<p/>\n"));
        // p.ghtml already imports LocalDate, so the page is printed unchanged.
        assertTrue(StandIn.run(port(), "import", "p.ghtml", "java.time.LocalDate").endsWith(PAGE));
    }

    @Test
    void bindingsResolveAndCompleteInTemplates() throws Exception {
        Path port = port();
        assertTrue(StandIn.run(port, "goto", "p.ghtml", "3:7").contains("-> variable out: java.io.PrintWriter, origin \"Spaceport binding\""));
        assertTrue(StandIn.run(port, "goto", "p.ghtml", "3:17").contains("-> variable client: spaceport.personnel.Client"));
        assertTrue(StandIn.run(port, "goto", "p.ghtml", "3:26").contains("-> variable dock: spaceport.computer.memory.virtual.Cargo"));
        assertTrue(StandIn.run(port, "goto", "p.ghtml", "3:40").contains("-> method prime(java.lang.String part): java.lang.String"));
        // 4:3 lies inside the empty `<%  %>` island, where every binding and the prime method are
        // offered.
        String names = StandIn.run(port, "complete", "p.ghtml", "4:3");
        for (String b : new String[]{"r", "context", "client", "dock", "data", "cookies", "out"}) assertTrue(names.contains("variable " + b + ": "), names);
        assertTrue(names.contains("method prime("), names);
        // `r` resolves to the HttpResult type, but `json` is not a member found on it.
        String json = StandIn.run(port, "goto", "p.ghtml", "4:22");
        assertTrue(json.contains("\"json\" at p.ghtml:4:20 on spaceport.computer.alerts.results.HttpResult:\n  unresolved"), json);
        // The same `out` in A.groovy is not a binding.
        assertTrue(StandIn.run(port, "goto", "A.groovy", "3:1").contains("unresolved"));
    }

    @Test
    void underscoreResolvesToTheActionClosureMethod() throws Exception {
        assertTrue(StandIn.run(port(), "goto", "p.ghtml", "3:68").contains("Groovy call \"_\" at p.ghtml:3:68:\n"
                + "  -> method _(groovy.lang.Closure action): groovy.lang.Closure, origin \"Spaceport action closure\""));
    }

    @Test
    void metaClassEnhancementsComeFromTheFileOrTheSnapshotOfAPort() throws Exception {
        // `'Hello World'.kebab()` and `[1, 2].random()` call enhancements only if the enhancement
        // headers are read.
        String page = "<% 'Hello World'.kebab(); [1, 2].random() %>\n";
        Path own = StandIn.port("p.ghtml", page, "c.ghtml", "<% 'x'. %>\n", "MetaClassEnhancements.groovy", "String.metaClass.kebab = {\nObject.metaClass.cdata = {\n"
                + "List.metaClass.random = { Integer n ->\nMap.metaClass.random = {\nMap.metaClass.mapOnly = {\n");
        assertTrue(StandIn.run(own, "goto", "p.ghtml", "1:18").contains("-> method kebab(): java.lang.String, origin \"Spaceport metaClass\""));
        String random = StandIn.run(own, "goto", "p.ghtml", "1:35");
        // Only the List header with `Integer n` applies to an ArrayList, so the Map `random()`
        // with no parameters is not offered.
        assertTrue(random.contains("on java.util.ArrayList:\n  -> method random(java.lang.Integer n): java.lang.Object") && !random.contains("random()"), random);
        String completion = StandIn.run(own, "complete", "c.ghtml", "1:8");
        // On a String, the Object `cdata` is offered along with the String `kebab`, but the
        // Map-only method is not.
        assertTrue(completion.contains("method kebab()") && completion.contains("method cdata()") && !completion.contains("mapOnly"), completion);
        // A port with an `app.spaceport` file and no enhancements file still resolves kebab, while
        // a port with neither leaves it unresolved.
        assertTrue(StandIn.run(StandIn.port("p.ghtml", page, "app.spaceport", "host: {}\n"), "goto", "p.ghtml", "1:18").contains("-> method kebab()"));
        assertTrue(StandIn.run(StandIn.port("p.ghtml", page), "goto", "p.ghtml", "1:18").contains("unresolved"));
    }

    @Test
    void shadowingOfBindingsIsWarnedAtTopLevelOfTemplates() throws Exception {
        String code = "<% def out = 1, data = 2 %>\n<% [1].each { def client = 3 } %>\n<% def dock() { def r = 1 } %>\n";
        String out = StandIn.run(StandIn.port("s.ghtml", code), "inspect", "s.ghtml");
        // Only the top-level `def out` and `data` are flagged. `client` inside a closure, `r`
        // inside a method and the method named `dock` pass.
        assertTrue(out.contains("s.ghtml:1:8 (7,10) WARNING [SpaceportReservedShadow] \"out\"") && out.contains("s.ghtml:1:17 (16,20) WARNING"), out);
        assertTrue(out.endsWith("2 problem(s)\n"), out);
        // The same definition in a plain Groovy file is not checked.
        assertTrue(StandIn.run(StandIn.port("S.groovy", "def out = 1\n"), "inspect", "S.groovy").contains("0 problem(s)"));
    }
}
