/* Stand-in for the IntelliJ Platform class of this name: makes leaves, asking the registered factory of the token's language first. */
package com.intellij.lang;

import com.intellij.psi.impl.source.tree.LeafElement;
import com.intellij.psi.tree.IElementType;

import standin.Plugin;

public abstract class ASTFactory {
    public LeafElement createLeaf(IElementType type, CharSequence text) { return null; }

    public static LeafElement leaf(IElementType type, CharSequence text) {
        for (ASTFactory factory : Plugin.forLanguage("com.intellij.lang.ast.factory", type.getLanguage(), ASTFactory.class)) {
            LeafElement leaf = factory.createLeaf(type, text);
            if (leaf != null) return leaf;
        }
        return new LeafElement(type, text);
    }
}
