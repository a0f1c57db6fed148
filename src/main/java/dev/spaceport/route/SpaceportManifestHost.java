/*
 * Finds the base URL a Spaceport app serves on, for the gutter's click-to-open link. baseUrl
 * locates the manifest with nearestManifest, loads it, and hands the text to parseBaseUrl.
 * parseBaseUrl scans the lines with the help of stripComment, indentOf and unquote. Every failure
 * along the way, whether there is no manifest, the file cannot be read or there is no address,
 * ends in null rather than an exception.
 */
package dev.spaceport.route;

import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Resolves a file's local host base URL from the nearest {@code .spaceport} manifest's {@code host:}
 * block. Walks up from the file's directory to the first ancestor holding a {@code *.spaceport}
 * manifest, then reads {@code host.address} / {@code host.port}.
 *
 * <p>Minimal line-based reader; only {@code address}/{@code port} keys inside the {@code host:} block
 * are read. Not a general YAML parser.
 */
public final class SpaceportManifestHost {

    /** The http URL to open for a Spaceport app containing {@code fileInPort}, e.g. {@code http://127.0.0.1:7944}. */
    public static @Nullable String baseUrl(@NotNull VirtualFile fileInPort) {
        VirtualFile manifest = nearestManifest(fileInPort);
        if (manifest == null) return null;
        String text;
        try {
            // A read failure is swallowed and treated like a missing host block.
            text = VfsUtilCore.loadText(manifest);
        } catch (IOException e) {
            return null;
        }
        return parseBaseUrl(text);
    }

    /** Extracts {@code http://<address>[:<port>]} from the {@code host:} block, or null if absent. */
    static @Nullable String parseBaseUrl(@NotNull String manifest) {
        // State machine over the manifest lines, tracking indentation.
        String[] lines = manifest.split("\n", -1);
        // Stays -1 until a line reading exactly "host:" is seen, so "host: x" on one line never
        // opens the block.
        int hostIndent = -1;            // indentation of the "host:" key once found
        String address = null, port = null;

        for (String rawLine : lines) {
            String line = stripComment(rawLine);
            if (line.isBlank()) continue;
            int indent = indentOf(line);
            String trimmed = line.trim();

            if (hostIndent < 0) {
                if (trimmed.equals("host:")) hostIndent = indent;
                continue;
            }
            // Any line indented deeper than host: counts as inside it, so nested keys also match,
            // and a later address or port overwrites an earlier one.
            if (indent <= hostIndent) break; // block ended

            if (trimmed.startsWith("address:")) {
                address = unquote(trimmed.substring("address:".length()).trim());
            } else if (trimmed.startsWith("port:")) {
                port = unquote(trimmed.substring("port:".length()).trim());
            }
        }

        if (address == null || address.isEmpty()) return null;
        return "http://" + address + (port != null && !port.isEmpty() ? ":" + port : "");
    }

    private static @Nullable VirtualFile nearestManifest(@NotNull VirtualFile file) {
        VirtualFile dir = file.isDirectory() ? file : file.getParent();
        // Checks the file's own directory first and walks upward through at most 24 directories in
        // total; the first file ending in .spaceport, in child order, wins.
        for (int i = 0; dir != null && i < 24; i++, dir = dir.getParent()) {
            for (VirtualFile child : dir.getChildren()) {
                if (!child.isDirectory() && child.getName().endsWith(".spaceport")) return child;
            }
        }
        return null;
    }

    private static @NotNull String stripComment(@NotNull String line) {
        // Everything from the first '#' onward is dropped.
        int hash = line.indexOf('#');
        return hash < 0 ? line : line.substring(0, hash);
    }

    private static int indentOf(@NotNull String line) {
        int i = 0;
        while (i < line.length() && (line.charAt(i) == ' ' || line.charAt(i) == '\t')) i++;
        return i;
    }

    private static @NotNull String unquote(@NotNull String value) {
        // Only matching outer quotes are removed, so '7944' becomes 7944, while a lone quote
        // character is left unchanged.
        if (value.length() >= 2
                && ((value.startsWith("'") && value.endsWith("'")) || (value.startsWith("\"") && value.endsWith("\"")))) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    private SpaceportManifestHost() {}
}
