/* Stand-in for the IntelliJ Platform interface of this name: colours an editor's text. */
package com.intellij.openapi.editor.highlighter;

import java.util.List;

import standin.highlight.Segment;

public interface EditorHighlighter {
    void setText(CharSequence text);

    /** The text's segments in order, each with its token and colour keys (the platform's iterator, as a list). */
    List<Segment> segments();
}
