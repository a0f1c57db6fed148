/* Stand-in for the IntelliJ Platform class of this name: a layer's highlighter and span separator. */
package com.intellij.openapi.editor.ex.util;

import com.intellij.openapi.fileTypes.SyntaxHighlighter;

public final class LayerDescriptor {
    final SyntaxHighlighter highlighter;
    final String tokenSeparator;

    public LayerDescriptor(SyntaxHighlighter highlighter, String tokenSeparator) {
        this.highlighter = highlighter;
        this.tokenSeparator = tokenSeparator;
    }
}
