/*
 * Runs port features through StandIn.run commands ("schema", "icons", "roots", "save") on
 * generated ports and compares their printed reports. The cases cover JSON schema checks of
 * manifests, project-view icons inside and outside ports, and source roots set on open and after
 * the manifest is saved.
 */
package dev.spaceport.project;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.spaceport.StandIn;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** The port jobs through their stand-in commands: manifest schema, project-view icons, source roots. */
class SpaceportPortsTest {
    @Test
    void schemaChecksManifestsOnly() throws Exception {
        // One valid manifest with every section, one manifest in a subfolder whose paths is a
        // string, and a YAML file that is not a manifest.
        Path port = StandIn.port("app.spaceport", "spaceport root: .\nstatic assets:\n  paths:\n    site: assets/\n"
                        + "source modules:\n  paths:\n    - modules/*\nhost:\n  address: 127.0.0.1\n  port: 7944\n",
                "bad/app.spaceport", "source modules: {paths: x}\n", "x.yaml", "a: 1\n");
        assertEquals("""
                provider "Spaceport Config": available for app.spaceport
                  schema: spaceport-config.schema.json (embeddedSchema, http://json-schema.org/draft-07/schema#)
                  check: the file matches the schema
                """, StandIn.run(port, "schema", "app.spaceport"));
        // The manifest in bad/ is still checked because of its name, and the error points at the
        // paths key, where an array is expected.
        assertTrue(StandIn.run(port, "schema", "bad/app.spaceport").contains(
                "check: 1 problem(s)\n    $.source modules.paths: string found, array expected"));
        assertTrue(StandIn.run(port, "schema", "x.yaml").endsWith("no JSON schema for x.yaml\n"));
    }

    @Test
    void iconsFollowConventionsAndTheManifestInsidePortsOnly() throws Exception {
        // misc sits outside any port, so its files keep the bundled icons even where folder names
        // match the conventions.
        Path project = StandIn.port("shop/app.spaceport", "static assets:\n  paths:\n    site: web\nsource modules:\n  paths: [code]\n",
                "shop/web/a.css", "", "shop/code/Router.groovy", "", "shop/launchpad/parts/_nav.ghtml", "",
                "shop/launchpad/elements/Card.groovy", "", "shop/lib/x.groovy", "", "shop/stowaways/y.txt", "",
                "misc/elements/Card.groovy", "");
        // Icons come from two sources: launchpad, elements, parts, lib and stowaways by folder
        // name, while web and code get theirs because the manifest names them as asset and module
        // paths; x.groovy under lib keeps the Groovy icon, and the root line is filled with the
        // port's folder name.
        assertEquals("""
                %s/  (bundled folder icon)
                  misc/  (bundled folder icon)
                    elements/  (bundled folder icon)
                      Card.groovy  (bundled Groovy file icon)
                  shop/  (bundled folder icon)
                    app.spaceport  /icons/spaceport-config.svg
                    code/  /icons/folder-modules.svg
                      Router.groovy  /icons/router.svg
                    launchpad/  /icons/folder-launchpad.svg
                      elements/  /icons/folder-elements.svg
                        Card.groovy  /icons/element.svg
                      parts/  /icons/folder-parts.svg
                        _nav.ghtml  /icons/ghtml-partial.svg
                    lib/  /icons/folder-lib.svg
                      x.groovy  (bundled Groovy file icon)
                    stowaways/  /icons/folder-stowaways.svg
                      y.txt  (bundled PLAIN_TEXT file icon)
                    web/  /icons/folder-assets.svg
                      a.css  (bundled PLAIN_TEXT file icon)
                """.formatted(project.getFileName()), StandIn.run(project, "icons"));
    }

    @Test
    void declaredDirsBecomeSourceRootsOnOpen() throws Exception {
        Path port = StandIn.port("app.spaceport", "source modules:\n  paths:\n    - modules/*\n    - lib/\n    - missing\n    - notes.txt\n",
                "modules/A.groovy", "", "lib/B.groovy", "", "notes.txt", "");
        assertEquals("source roots of module " + port.getFileName() + ":\n  lib\n  modules\n", StandIn.run(port, "roots"));
    }

    @Test
    void savingTheManifestMarksNewlyNamedDirs() throws Exception {
        // edit.txt holds the new manifest text that "save" writes over app.spaceport.
        Path port = StandIn.port("app.spaceport", "source modules:\n  paths: [modules]\n", "modules/A.groovy", "",
                "extra/B.groovy", "", "edit.txt", "source modules:\n  paths: [modules, extra]\n");
        // After the save, bulk file listeners are told once, and extra, now named in the manifest,
        // joins modules as a source root.
        assertEquals("saved app.spaceport from edit.txt; bulk file listeners told: 1\nsource roots of module "
                + port.getFileName() + ":\n  extra\n  modules\n", StandIn.run(port, "save", "app.spaceport", "edit.txt"));
    }
}
