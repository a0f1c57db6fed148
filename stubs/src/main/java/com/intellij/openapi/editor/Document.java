/* Stand-in for the IntelliJ Platform interface of this name: the editable text of a file. */
package com.intellij.openapi.editor;

import com.intellij.openapi.util.text.StringUtil;

public class Document {
    private final StringBuilder text;
    private long stamp;

    public Document(CharSequence text) { this.text = new StringBuilder(StringUtil.convertLineSeparators(text.toString())); }

    public String getText() { return text.toString(); }
    public int getTextLength() { return text.length(); }
    public long getModificationStamp() { return stamp; }

    /**
     * Past-the-end offsets give the last line here, while the platform's document throws for an
     * offset out of range.
     */
    public void insertString(int offset, CharSequence s) { text.insert(offset, s); stamp++; }
    public void setText(CharSequence s) { text.setLength(0); text.append(s); stamp++; }

    public int getLineNumber(int offset) {
        int line = 0;
        for (int i = 0; i < offset && i < text.length(); i++) if (text.charAt(i) == '\n') line++;
        return line;
    }

    public int getLineStartOffset(int line) {
        int offset = 0;
        for (int l = 0; l < line; l++) {
            int nl = text.indexOf("\n", offset);
            if (nl < 0) return text.length();
            offset = nl + 1;
        }
        return offset;
    }
}
