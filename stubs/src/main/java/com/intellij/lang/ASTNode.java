/* Stand-in for the IntelliJ Platform interface of this name: a node of the syntax tree. */
package com.intellij.lang;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

/**
 * A syntax-tree node whose getPsi(Class) casts its PSI, throwing ClassCastException when the class
 * does not match.
 */
public interface ASTNode {
    ASTNode[] EMPTY_ARRAY = new ASTNode[0];

    IElementType getElementType();
    String getText();
    int getStartOffset();
    int getTextLength();
    TextRange getTextRange();
    ASTNode getTreeParent();
    ASTNode getFirstChildNode();
    ASTNode getLastChildNode();
    ASTNode getTreeNext();
    ASTNode[] getChildren(TokenSet filter);
    void addChild(ASTNode child);
    void replaceChild(ASTNode oldChild, ASTNode newChild);
    void removeChild(ASTNode child);
    PsiElement getPsi();

    default <T extends PsiElement> T getPsi(Class<T> clazz) { return clazz.cast(getPsi()); }
}
