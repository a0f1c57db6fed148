/* Stand-in for the IntelliJ Platform class of this name: a token of the tree, its own PSI. */
package com.intellij.psi.impl.source.tree;

import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

import standin.TreeElement;

public class LeafElement extends TreeElement implements PsiElement {
    private final String text;

    public LeafElement(IElementType type, CharSequence text) {
        super(type);
        this.text = text.toString();
    }

    @Override public String getText() { return text; }
    @Override public PsiElement getPsi() { return this; }
    @Override public LeafElement getNode() { return this; }
    @Override public String toString() { return getElementType().toString(); }
}
