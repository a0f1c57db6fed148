/* Stand-in for the IntelliJ Platform interface of this name: a lexer and its tokens' colour keys. */
package com.intellij.openapi.fileTypes;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.psi.tree.IElementType;

public interface SyntaxHighlighter {
    Lexer getHighlightingLexer();
    TextAttributesKey[] getTokenHighlights(IElementType tokenType);
}
