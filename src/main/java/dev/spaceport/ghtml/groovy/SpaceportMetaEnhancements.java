/*
 * Turns the project's Groovy metaClass declarations into simple enhancement records (receiver,
 * name, parameters, return type) for the member contributor to expose. forProject caches the
 * result per project until PSI changes, and compute chooses the source text. That text is either
 * the first readable MetaClassEnhancements.groovy file or the built-in snapshot, which is used
 * only for projects that have Spaceport config files. parse then runs the DECL regex over the
 * text, and parseParams turns each closure header into Param records.
 */
package dev.spaceport.ghtml.groovy;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.search.FileTypeIndex;
import com.intellij.psi.search.FilenameIndex;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiModificationTracker;

import dev.spaceport.project.SpaceportConfigFileType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

/**
 * Enhancements declared by the project's {@code MetaClassEnhancements.groovy}.
 *
 * Receiver methods have no {@code PsiMethod} in source, so without them every call on an
 * enhancement is flagged unresolved. This scans the MetaClassEnhancements file and collects each
 * {@code Receiver.metaClass.name = {params -> ...}} declaration so it can be offered as a Groovy
 * non-code member the resolver can find. The return type is approximated
 * ({@code java.lang.String} for string-building enhancements, otherwise {@code java.lang.Object}).
 */
public final class SpaceportMetaEnhancements {

    /**
     * One closure parameter: typeFqn is a RECEIVER_FQN mapping of the declared type, or
     * java.lang.Object when the type is untyped or not in the map; vararg records a "..." in the
     * declaration.
     */
    public record Param(@NotNull String name, @NotNull String typeFqn, boolean vararg) {}

    /**
     * One record per matched declaration, so overloads such as the two surroundWith headers become
     * separate entries sharing receiverFqn and name.
     */
    public record Enhancement(
            @NotNull String receiverFqn,
            @NotNull String name,
            @NotNull List<Param> params,
            @NotNull String returnFqn) {}

    /** Simple type names seen as a {@code metaClass} receiver → FQN. */
    private static final Map<String, String> RECEIVER_FQN = Map.of(
            "String", "java.lang.String",
            "Integer", "java.lang.Integer",
            "Number", "java.lang.Number",
            "List", "java.util.List",
            "Map", "java.util.Map",
            "Collection", "java.util.Collection",
            "Closure", "groovy.lang.Closure",
            "Object", "java.lang.Object");

    /** Enhancements that build a string — typed {@code java.lang.String}; all else {@code java.lang.Object}. */
    private static final Set<String> STRING_RETURN = Set.of(
            "kebab", "snake", "slugify", "titleCase", "escape", "unescape", "quote",
            "encode", "decode", "toBase64", "fromBase64", "strip", "phone", "js", "money",
            "json", "cdata", "surroundWith");

    /** {@code Receiver.metaClass.name = {params ->}} declaration header. */
    private static final Pattern DECL = Pattern.compile(
            "(\\w+)\\.metaClass\\.(\\w+)\\s*=\\s*\\{([^\\n}]*)");

    /** Fallback when {@code MetaClassEnhancements.groovy} isn't found but the project has
     *  {@link SpaceportConfigFileType} files: the declaration headers of the known enhancements. */
    private static final String SNAPSHOT = """
            String.metaClass.clean = {
            List.metaClass.clean = {
            String.metaClass.surroundWith = { String prefix, String suffix ->
            String.metaClass.surroundWith = { String fix ->
            String.metaClass.escape = {
            String.metaClass.unescape = {
            String.metaClass.quote = {
            String.metaClass.strip = { String regex ->
            String.metaClass.encode = {
            String.metaClass.decode = {
            String.metaClass.toBase64 = {
            String.metaClass.fromBase64 = {
            String.metaClass.if = { Closure c ->
            List.metaClass.if = { Closure c ->
            List.metaClass.snap = { Integer time, Object obj ->
            Map.metaClass.snap = { Integer time, String key, Object obj ->
            Closure.metaClass.callWith = { Object del, Object... args ->
            List.metaClass.random = {
            List.metaClass.combine = { Closure c ->
            List.metaClass.combine = { Closure sort, Closure collect ->
            List.metaClass.including = { Object obj ->
            List.metaClass.json = {
            Collection.metaClass.json = {
            Map.metaClass.json = {
            String.metaClass.jsonList = {
            String.metaClass.jsonMap = {
            String.metaClass.js = {
            Object.metaClass.isPresent = { Collection collection ->
            String.metaClass.time = {
            String.metaClass.kebab = {
            String.metaClass.snake = {
            String.metaClass.slugify = {
            String.metaClass.titleCase = {
            Object.metaClass.cdata = {
            Map.metaClass.including = { Map map ->
            Number.metaClass.money = {
            String.metaClass.phone = {
            Number.metaClass.hours = {
            Number.metaClass.minutes = {
            Number.metaClass.seconds = {
            Number.metaClass.days = {
            String.metaClass.money = {
            Map.metaClass.combine = { Closure c ->
            Map.metaClass.combine = { Closure sort, Closure collect ->
            Map.metaClass.random = {
            Integer.metaClass.randomID = {
            Integer.metaClass.random = {
            Number.metaClass.time = {
            Number.metaClass.date = {
            Number.metaClass.dateRaw = {
            Number.metaClass.dateTime = {
            Number.metaClass.dateTimeRaw = {
            Number.metaClass.relativeTime = {
            Number.metaClass.ordinal = {
            Number.metaClass.formTime = {
            String.metaClass.roll = { String diceNotation ->
            """;

    /**
     * Static utility only; not instantiable.
     */
    private SpaceportMetaEnhancements() {}

    @NotNull
    public static List<Enhancement> forProject(@NotNull Project project) {
        // The value is cached on the project and recomputed after any PSI modification count
        // change, so edits to the enhancements file show up without a restart.
        return CachedValuesManager.getManager(project).getCachedValue(project, () -> CachedValueProvider.Result.create(
                compute(project), PsiModificationTracker.MODIFICATION_COUNT));
    }

    @NotNull
    private static List<Enhancement> compute(@NotNull Project project) {
        String source = loadSource(project);
        // A found file always wins, even if it yields no declarations; the snapshot is never
        // merged with it.
        if (source != null) return parse(source);
        // No MetaClassEnhancements file found. Fall back to the snapshot only when the project
        // has Spaceport config files; other Groovy projects get no enhancements.
        boolean isPort = FileTypeIndex.containsFileOfType(
                SpaceportConfigFileType.INSTANCE, GlobalSearchScope.projectScope(project));
        // The snapshot goes through the same parse path as real source, so it is filtered and
        // typed identically.
        return isPort ? parse(SNAPSHOT) : List.of();
    }

    private static String loadSource(@NotNull Project project) {
        // All-scope search includes libraries as well as project files.
        Collection<VirtualFile> hits = FilenameIndex.getVirtualFilesByName(
                "MetaClassEnhancements.groovy", GlobalSearchScope.allScope(project));
        for (VirtualFile vf : hits) {
            try {
                // Returns the first hit whose text loads, ignoring any further hits.
                return VfsUtilCore.loadText(vf);
            } catch (IOException ignored) {
                // unreadable — try the next hit
            }
        }
        // Null means no file was found or none could be read; compute treats both the same.
        return null;
    }

    @NotNull
    static List<Enhancement> parse(@NotNull String text) {
        // Result order follows declaration order in the text.
        List<Enhancement> out = new ArrayList<>();
        Matcher m = DECL.matcher(text);
        // DECL's third group stops at a newline or '}', so only the header line after the opening
        // brace reaches parseParams; for example, "String.metaClass.strip = { String regex ->"
        // gives groups String, strip and " String regex ->".
        while (m.find()) {
            String receiver = RECEIVER_FQN.get(m.group(1));
            String name = m.group(2);
            // Receivers not listed in RECEIVER_FQN are dropped, and so are names beginning with an
            // underscore.
            if (receiver == null || name.startsWith("_")) continue;
            out.add(new Enhancement(receiver, name, parseParams(m.group(3)),
                    STRING_RETURN.contains(name) ? "java.lang.String" : "java.lang.Object"));
        }
        return out;
    }

    /** Pull {@code (Type name, ...)} from the text after {@code {}; zero params when there's no
     *  arrow (a no-arg enhancement) or when the body starts a nested closure. */
    @NotNull
    private static List<Param> parseParams(@NotNull String afterBrace) {
        // Without "->" the closure takes Groovy's implicit it, which is modelled as zero
        // parameters.
        int arrow = afterBrace.indexOf("->");
        if (arrow < 0) return List.of();
        String header = afterBrace.substring(0, arrow);
        // A '{' before the arrow means the arrow belongs to an inner closure, as in "list.each {
        // it ->", so no parameters are taken from it.
        if (header.contains("{")) return List.of();
        List<Param> params = new ArrayList<>();
        for (String raw : header.split(",")) {
            // Drops a default value, turning "Integer x = 5" into "Integer x"; an empty segment,
            // as from "{ ->", is skipped.
            String seg = raw.split("=")[0].trim();
            if (seg.isEmpty()) continue;
            boolean vararg = seg.contains("...");
            // Replacing "..." with a space splits "Object... args" into ["Object", "args"] and
            // also handles "Object ...args".
            seg = seg.replace("...", " ").trim();
            String[] tokens = seg.split("\\s+");
            // A single token is an untyped name and becomes java.lang.Object; a known type such as
            // "String regex" maps to java.lang.String.
            String type = tokens.length >= 2
                    ? RECEIVER_FQN.getOrDefault(tokens[0], "java.lang.Object") : "java.lang.Object";
            params.add(new Param(tokens[tokens.length - 1], type, vararg));
        }
        return params;
    }
}
