/* Stand-in for the IntelliJ Platform interface of this name: the token stream a parser reads and marks. */
package com.intellij.lang;

import com.intellij.psi.tree.IElementType;

public interface PsiBuilder {
    Marker mark();
    IElementType getTokenType();
    String getTokenText();
    int getCurrentOffset();
    void advanceLexer();
    boolean eof();
    ASTNode getTreeBuilt();
    CharSequence getOriginalText();

    interface Marker {
        void done(IElementType type);
        void drop();
    }
}
