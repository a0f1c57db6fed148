/* Stand-in for the IntelliJ Platform class of this name (host of the Spaceport plugin): a half-open text range. */
package com.intellij.openapi.util;

public class TextRange {
    private final int start, end;

    public TextRange(int start, int end) {
        if (start > end || start < 0) throw new IllegalArgumentException("Invalid range " + start + ".." + end);
        this.start = start;
        this.end = end;
    }

    public static TextRange create(int start, int end) { return new TextRange(start, end); }
    public static TextRange from(int offset, int length) { return new TextRange(offset, offset + length); }
    public int getStartOffset() { return start; }
    public int getEndOffset() { return end; }
    public boolean isEmpty() { return start == end; }
    public boolean contains(int offset) { return start <= offset && offset < end; }
    public boolean containsOffset(int offset) { return start <= offset && offset <= end; }
    public boolean contains(TextRange r) { return start <= r.start && r.end <= end; }
    /**
     * Returns a new range even for a zero delta, while the platform returns the same range then.
     */
    public TextRange shiftRight(int delta) { return new TextRange(start + delta, end + delta); }
    public String substring(String s) { return s.substring(start, end); }
    public CharSequence subSequence(CharSequence s) { return s.subSequence(start, end); }
    public String replace(String s, String with) { return s.substring(0, start) + with + s.substring(end); }
    @Override public boolean equals(Object o) { return o instanceof TextRange r && r.start == start && r.end == end; }
    @Override public int hashCode() { return start * 31 + end; }
    @Override public String toString() { return "(" + start + "," + end + ")"; }
}
