/* Stand-in for the IntelliJ Platform class of this name: the string helpers the plugin calls. */
package com.intellij.openapi.util.text;

public final class StringUtil {
    private StringUtil() {}

    public static String trimEnd(String s, String suffix) {
        return s.endsWith(suffix) ? s.substring(0, s.length() - suffix.length()) : s;
    }

    public static String escapeXmlEntities(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    public static String convertLineSeparators(String text) {
        return text.replace("\r\n", "\n").replace('\r', '\n');
    }
}
