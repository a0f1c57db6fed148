/*
 * Locates the YAML manifest that governs a file and turns its path lists into sets of directories.
 * forFile finds the manifest by walking up parent directories, gets its PSI and caches the parse
 * result against that PSI. parse reads the top mapping and computes the base directory, then
 * collects asset and source directories through addResolved, which trims each path, resolves it
 * and keeps only existing directories. isInPort is a separate, cheaper check that also accepts a
 * launchpad child and does no parsing. The YAML helpers tolerate null at every step, so a missing
 * key anywhere simply yields an empty set.
 */
package dev.spaceport.project;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;

import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.yaml.psi.YAMLDocument;
import org.jetbrains.yaml.psi.YAMLFile;
import org.jetbrains.yaml.psi.YAMLKeyValue;
import org.jetbrains.yaml.psi.YAMLMapping;
import org.jetbrains.yaml.psi.YAMLScalar;
import org.jetbrains.yaml.psi.YAMLSequence;
import org.jetbrains.yaml.psi.YAMLSequenceItem;
import org.jetbrains.yaml.psi.YAMLValue;

/**
 * Discovers a Spaceport port's {@code .spaceport} manifest and parses the
 * module paths it declares: {@code static assets.paths} (asset root
 * folders) and {@code source modules.paths} (source root folders).
 *
 * <p>Trailing {@code *} and {@code /} characters are stripped from each path,
 * and each entry resolves relative to the manifest's directory (or the
 * {@code spaceport root} it names). Only paths that exist on disk as
 * directories are returned.
 */
public final class SpaceportConfig {

    /** Parsed port roots, bundled from one manifest parse. */
    public record Ports(@NotNull Set<VirtualFile> assetDirs,
                        @NotNull Set<VirtualFile> sourceDirs,
                        @NotNull VirtualFile configFile) {}

    /**
     * Walk up from {@code file} to the nearest directory containing a
     * {@code .spaceport} manifest and return the resolved asset/source roots,
     * or null if there is none. The result is cached on the manifest PSI.
     */
    public static @Nullable Ports forFile(@NotNull Project project, @NotNull VirtualFile file) {
        // A file with no manifest within the walk limit gets null, not an empty Ports.
        VirtualFile configVf = findManifest(file);
        if (configVf == null) return null;

        PsiFile psi = PsiManager.getInstance(project).findFile(configVf);
        // If the manifest's PSI is not a YAML file, the result is null as well.
        if (!(psi instanceof YAMLFile yaml)) return null;

        // The cached value depends only on the manifest PSI, so it is recomputed when the manifest
        // changes; creating or deleting the listed directories does not by itself refresh it.
        return CachedValuesManager.getCachedValue(psi, () ->
                CachedValueProvider.Result.create(parse(yaml, configVf), psi));
    }

    /** True if {@code file} or one of its ancestors (up to 24 levels) holds a
     *  {@code launchpad} entry or a {@code .spaceport} file. */
    public static boolean isInPort(@NotNull VirtualFile file) {
        VirtualFile dir = file.isDirectory() ? file : file.getParent();
        // The walk starts at the directory itself, or at the file's parent, and checks at most 24
        // directories including that start. It also stops at the file-system root.
        for (int i = 0; dir != null && i < 24; i++, dir = dir.getParent()) {
            // A child named launchpad counts whether it is a file or a directory.
            if (dir.findChild("launchpad") != null) return true;
            for (VirtualFile child : dir.getChildren()) {
                // Any non-directory whose name ends in .spaceport matches, including one named
                // just .spaceport.
                if (!child.isDirectory() && child.getName().endsWith(".spaceport")) return true;
            }
        }
        return false;
    }

    private static @Nullable VirtualFile findManifest(@NotNull VirtualFile file) {
        VirtualFile dir = file.isDirectory() ? file : file.getParent();
        // Returns the first manifest found in the nearest directory that has one, so a closer
        // manifest hides those further up. Among several in one directory, the choice follows
        // getChildren order.
        for (int i = 0; dir != null && i < 24; i++, dir = dir.getParent()) {
            for (VirtualFile child : dir.getChildren()) {
                if (!child.isDirectory() && child.getName().endsWith(".spaceport")) {
                    return child;
                }
            }
        }
        return null;
    }

    private static @NotNull Ports parse(@NotNull YAMLFile yaml, @NotNull VirtualFile configVf) {
        YAMLMapping top = topMapping(yaml);
        // The base is fixed before either list is read, so spaceport root applies to asset and
        // source paths alike.
        VirtualFile base = baseDir(top, configVf);

        Set<VirtualFile> assets = new HashSet<>();
        Set<VirtualFile> sources = new HashSet<>();

        YAMLMapping staticAssets = childMapping(top, "static assets");
        YAMLMapping assetPathsMap = childMapping(staticAssets, "paths");
        // Asset paths are the values of a mapping under static assets and their keys are ignored.
        // Two keys naming the same path therefore add only one directory.
        if (assetPathsMap != null) {
            for (YAMLKeyValue kv : assetPathsMap.getKeyValues()) {
                addResolved(assets, base, kv.getValueText());
            }
        }

        YAMLValue sourcePaths = valueOf(childMapping(top, "source modules"), "paths");
        // Source paths must be a sequence; a scalar or a mapping under paths contributes nothing.
        if (sourcePaths instanceof YAMLSequence seq) {
            for (YAMLSequenceItem item : seq.getItems()) {
                YAMLValue v = item.getValue();
                // Items with no value, such as a bare dash, are skipped.
                if (v != null) addResolved(sources, base, scalarText(v));
            }
        }
        return new Ports(assets, sources, configVf);
    }

    /** The directory module paths resolve against: the manifest directory,
     *  re-anchored by {@code spaceport root} when it points elsewhere. */
    private static @NotNull VirtualFile baseDir(@Nullable YAMLMapping top, @NotNull VirtualFile configVf) {
        VirtualFile dir = configVf.getParent();
        YAMLValue root = valueOf(top, "spaceport root");
        // dir is null only when the manifest has no parent directory.
        if (root != null && dir != null) {
            String rp = scalarText(root);
            if (rp != null && !rp.isBlank()) {
                VirtualFile resolved = resolve(dir, rp);
                // If the named root does not exist, resolution falls back to the manifest
                // directory.
                if (resolved != null) return resolved;
            }
        }
        // The manifest itself is the last-resort base when it has no parent.
        return dir != null ? dir : configVf;
    }

    private static void addResolved(@NotNull Set<VirtualFile> out, @Nullable VirtualFile base, @Nullable String rawPath) {
        if (base == null || rawPath == null) return;
        String p = rawPath.trim();
        while (p.endsWith("*") || p.endsWith("/")) p = p.substring(0, p.length() - 1);
        if (p.isEmpty()) return;
        VirtualFile vf = resolve(base, p);
        // Paths that resolve to a regular file or to nothing are dropped without any report.
        if (vf != null && vf.isDirectory()) out.add(vf);
    }

    private static @Nullable VirtualFile resolve(@NotNull VirtualFile base, @NotNull String path) {
        // An absolute path replaces the base, and normalize folds '..' segments, so base
        // /work/port with '../lib' looks up /work/lib. The lookup returns null when nothing is
        // found there.
        return LocalFileSystem.getInstance()
                .findFileByNioFile(Paths.get(base.getPath()).resolve(path).normalize());
    }

    private static @Nullable YAMLMapping topMapping(@NotNull YAMLFile yaml) {
        for (YAMLDocument doc : yaml.getDocuments()) {
            // The first document whose top value is a mapping wins; later documents in a
            // multi-document file are ignored.
            if (doc.getTopLevelValue() instanceof YAMLMapping m) return m;
        }
        return null;
    }

    private static @Nullable YAMLValue valueOf(@Nullable YAMLMapping mapping, @NotNull String key) {
        if (mapping == null) return null;
        YAMLKeyValue kv = mapping.getKeyValueByKey(key);
        // Keys are looked up by their exact text, so 'static assets' must match including the
        // space.
        return kv == null ? null : kv.getValue();
    }

    private static @Nullable YAMLMapping childMapping(@Nullable YAMLMapping mapping, @NotNull String key) {
        return valueOf(mapping, key) instanceof YAMLMapping m ? m : null;
    }

    /** Plain text of a scalar value; {@link YAMLScalar#getTextValue()} strips
     *  the surrounding quotes that raw-text extraction would leave in. */
    private static @Nullable String scalarText(@NotNull YAMLValue value) {
        // Non-scalar values fall back to their raw text, so a mapping or sequence under spaceport
        // root is resolved as literal text.
        return value instanceof YAMLScalar scalar ? scalar.getTextValue() : value.getText();
    }

    private SpaceportConfig() {}
}
