/*
 * Classifies and parses the string value of an @Alert annotation, with no IDE calls involved.
 * isRegex decides the form from the first non-blank character. regexSource and regexError serve
 * the regex form, httpRoute serves the HTTP form, and describe uses whichever applies to build the
 * tooltip text. Every method trims its input first, so surrounding whitespace never changes the
 * result.
 */
package dev.spaceport.route;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An {@code @Alert} route is either an HTTP route of the form {@code "on /path verb"} or a regex
 * route of the form {@code "~pattern"}.
 */
public final class SpaceportAlert {

    public record HttpRoute(@NotNull String path, @NotNull String verb) {}

    /** {@code "on <path> <verb>"} — verb is any non-whitespace token. */
    private static final Pattern HTTP = Pattern.compile("on\\s+(/\\S*)\\s+(\\S+)");

    public static boolean isRegex(@NotNull String alert) {
        return alert.trim().startsWith("~");
    }

    /** The regex source for a {@code "~pattern"} alert (spaces are matched as whitespace). */
    public static @NotNull String regexSource(@NotNull String alert) {
        // Drops the leading '~' and turns each literal space into \s, so "~/a b" is compiled as
        // "/a\sb".
        return alert.trim().substring(1).replace(" ", "\\s");
    }

    /** Returns a compile error description for an invalid regex alert, or null if it is valid (or not a regex). */
    public static @Nullable String regexError(@NotNull String alert) {
        if (!isRegex(alert)) return null;
        try {
            Pattern.compile(regexSource(alert), Pattern.CASE_INSENSITIVE);
            return null;
        } catch (PatternSyntaxException e) {
            return e.getDescription();
        }
    }

    /** Parses an HTTP route, or returns null for a regex route or a malformed alert. */
    public static @Nullable HttpRoute httpRoute(@NotNull String alert) {
        // Checked first so a "~on /x get" value is never read as an HTTP route.
        if (isRegex(alert)) return null;
        Matcher m = HTTP.matcher(alert.trim());
        return m.matches() ? new HttpRoute(m.group(1), m.group(2)) : null;
    }

    /** Human-readable gutter tooltip for an alert value. */
    public static @NotNull String describe(@NotNull String alert) {
        HttpRoute http = httpRoute(alert);
        if (http != null) {
            // Example: "on /api/items get" produces "Spaceport route: GET /api/items".
            return "Spaceport route: " + http.verb().toUpperCase() + " " + http.path();
        }
        return isRegex(alert) ? "Spaceport regex route: " + alert.trim() : "Spaceport alert: " + alert.trim();
    }

    private SpaceportAlert() {}
}
