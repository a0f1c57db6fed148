/*
 * Lists the attribute names a Groovy element file reads, for display by the documentation
 * provider. of() maps the virtual file to its PSI file and returns a list cached on that file.
 * scan() runs three regexes over the whole text in a fixed order and merges hits into an
 * insertion-ordered set. Each name therefore appears once, grouped by the pattern that first found
 * it.
 */
package dev.spaceport.ghtml.element;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

/**
 * Derives the attribute names an element accepts by scanning its Groovy source for
 * {@code attributes.get*("name"...)} / {@code attributes["name"]} calls and {@code attributes.name}
 * property access. Results are cached per file: {@link CachedValueProvider} re-runs the (regex) scan
 * only when the file changes and otherwise returns the stored list.
 */
public final class GhtmlElementAttributes {

    /**
     * Captures the quoted first argument of get-, opt-, containsKey, remove or hasProperty calls
     * on attributes. The name must start with a letter or underscore and may then hold word
     * characters and hyphens; for example attributes.getInt('max-rows') yields max-rows.
     */
    private static final Pattern METHOD_ARG = Pattern.compile(
            "attributes\\s*\\.\\s*(?:get\\w*|opt\\w*|containsKey|remove|hasProperty)\\s*\\(\\s*[\"']([A-Za-z_][\\w-]*)[\"']");
    private static final Pattern MAP_ACCESS = Pattern.compile(
            "attributes\\s*\\[\\s*[\"']([A-Za-z_][\\w-]*)[\"']\\s*]");

    /**
     * Captures an identifier starting with a lowercase letter after attributes-dot, with no
     * hyphens allowed. A match is rejected when the captured text is directly followed, after
     * optional whitespace, by an opening parenthesis.
     */
    private static final Pattern PROP_ACCESS = Pattern.compile(
            "attributes\\s*\\.\\s*([a-z][A-Za-z0-9_]*+)(?!\\s*\\()");

    /**
     * Applied only to PROP_ACCESS results; a METHOD_ARG or MAP_ACCESS hit equal to one of these
     * names is still kept.
     */
    private static final Set<String> IGNORE = Set.of("class", "metaClass", "properties", "empty");

    /**
     * Returns the attribute names {@code elementFile} reads, or an empty list if no PSI file
     * can be found for it.
     */
    @NotNull
    public static List<String> of(@NotNull Project project, @NotNull VirtualFile elementFile) {
        PsiFile psiFile = PsiManager.getInstance(project).findFile(elementFile);
        // A file with no PSI yields an empty immutable list rather than null.
        if (psiFile == null) return List.of();
        // The cached value depends on psiFile, so the scan reruns only after that file changes;
        // otherwise the stored list is returned as is.
        return CachedValuesManager.getCachedValue(psiFile,
                () -> CachedValueProvider.Result.create(scan(psiFile.getText()), psiFile));
    }

    private static List<String> scan(String text) {
        // The set drops duplicates while keeping first-seen order, so a name found by both
        // METHOD_ARG and PROP_ACCESS is listed once, at its METHOD_ARG position.
        Set<String> names = new LinkedHashSet<>();
        collect(METHOD_ARG, text, names);
        collect(MAP_ACCESS, text, names);
        Matcher m = PROP_ACCESS.matcher(text);
        while (m.find()) {
            String name = m.group(1);
            if (!IGNORE.contains(name)) names.add(name);
        }
        return new ArrayList<>(names);
    }

    private static void collect(Pattern p, String text, Set<String> out) {
        Matcher m = p.matcher(text);
        while (m.find()) out.add(m.group(1));
    }

    private GhtmlElementAttributes() {
    }
}
