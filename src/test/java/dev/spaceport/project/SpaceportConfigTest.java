/*
 * Tests SpaceportConfig.forFile and isInPort on ports written to disk by StandIn.port, which takes
 * pairs of path and file content. Each case opens the port in Ide with its output thrown away,
 * finds a VirtualFile and compares the directory sets by their paths relative to the port. The
 * static dir is shared by vf and names, so it must be set, by forFile or directly, before either
 * is used.
 */
package dev.spaceport.project;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

import dev.spaceport.StandIn;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import standin.Ide;

/** SpaceportConfig's rules: path trimming, spaceport root, the nearest manifest, isInPort's walk. */
class SpaceportConfigTest {
    private static Path dir;

    /**
     * The manifest is always written as app.spaceport at the port root, and the config is asked
     * for the root itself (".").
     */
    private static SpaceportConfig.Ports ports(String manifest, String... files) throws Exception {
        String[] all = new String[files.length + 2];
        all[0] = "app.spaceport";
        all[1] = manifest;
        System.arraycopy(files, 0, all, 2, files.length);
        return forFile(StandIn.port(all), ".");
    }

    private static SpaceportConfig.Ports forFile(Path port, String file) throws Exception {
        dir = port;
        // The port must be opened before Ide.project() is read on the next line.
        Ide.open(port, new PrintStream(OutputStream.nullOutputStream()));
        return SpaceportConfig.forFile(Ide.project(), vf(file));
    }

    private static VirtualFile vf(String path) { return LocalFileSystem.getInstance().findFileByNioFile(dir.resolve(path)); }

    private static Set<String> names(Set<VirtualFile> dirs) {
        // A TreeSet of relative paths, so the comparison with Set.of does not depend on order.
        return dirs.stream().map(f -> dir.relativize(f.toNioPath()).toString()).collect(Collectors.toCollection(TreeSet::new));
    }

    @Test
    void pathsAreTrimmedAndKeptOnlyAsExistingDirs() throws Exception {
        var p = ports("static assets:\n  paths:\n    a: ' web/** '\n    b: web//\n    c: '*'\n"
                + "source modules:\n  paths: [mods/*, \"mods/\", none, f.txt, '/']\n", "web/x", "", "mods/y", "", "f.txt", "");
        assertEquals(Set.of("web"), names(p.assetDirs()));
        assertEquals(Set.of("mods"), names(p.sourceDirs()));
        // paths given as a single string instead of a list or map gives no source dirs.
        assertEquals(Set.of(), ports("source modules: {paths: mods}\n", "mods/y", "").sourceDirs());
    }

    @Test
    void spaceportRootReanchorsPathsUnlessItIsMissing() throws Exception {
        String[] files = {"src/mods/a", "", "mods/b", ""};
        // spaceport root src moves mods to src/mods; a root that does not exist or is empty falls
        // back to the port root.
        assertEquals(Set.of("src/mods"), names(ports("spaceport root: src\nsource modules:\n  paths: [mods]\n", files).sourceDirs()));
        assertEquals(Set.of("mods"), names(ports("spaceport root: gone\nsource modules:\n  paths: [mods]\n", files).sourceDirs()));
        assertEquals(Set.of("mods"), names(ports("spaceport root: ''\nsource modules:\n  paths: [mods]\n", files).sourceDirs()));
    }

    @Test
    void theNearestManifestGoverns() throws Exception {
        Path port = StandIn.port("app.spaceport", "source modules:\n  paths: [sub/a]\n", "sub/b.spaceport", "source modules:\n  paths: [a]\n",
                "sub/a/x", "", "other/y", "");
        // sub/a/x is governed by sub/b.spaceport, the nearer manifest, while other/y only has
        // app.spaceport above it, so its paths apply.
        assertEquals(port.resolve("sub/b.spaceport"), forFile(port, "sub/a/x").configFile().toNioPath());
        assertEquals(Set.of("sub/a"), names(forFile(port, "other/y").sourceDirs()));
        // With no manifest at all, forFile gives null.
        assertNull(forFile(StandIn.port("x/y", ""), "x/y"));
    }

    @Test
    void isInPortWalksUpAtMost24Dirs() throws Exception {
        // deep is 23 "d/" segments, so m is 24 directory levels above the file in and 25 above
        // out.
        String deep = "d/".repeat(23);
        dir = StandIn.port("m/app.spaceport", "", "m/" + deep + "in", "", "m/d/" + deep + "out", "",
                "l/launchpad", "", "l/a/f", "", "s/x.spaceport/f", "");
        assertTrue(SpaceportConfig.isInPort(vf("m/" + deep + "in")));
        assertFalse(SpaceportConfig.isInPort(vf("m/d/" + deep + "out")));
        assertTrue(SpaceportConfig.isInPort(vf("m")));
        // A launchpad entry in an ancestor also marks a port, without any manifest.
        assertTrue(SpaceportConfig.isInPort(vf("l/a/f")));
        // x.spaceport here is a directory, and it does not make the file a port member.
        assertFalse(SpaceportConfig.isInPort(vf("s/x.spaceport/f")));
    }
}
