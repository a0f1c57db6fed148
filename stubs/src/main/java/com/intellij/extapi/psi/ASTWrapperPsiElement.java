/* Stand-in for the IntelliJ Platform class of this name: PSI over a composite node; no reference of its own. */
package com.intellij.extapi.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.NavigatablePsiElement;

public class ASTWrapperPsiElement implements NavigatablePsiElement {
    private final ASTNode node;

    public ASTWrapperPsiElement(ASTNode node) { this.node = node; }

    @Override public ASTNode getNode() { return node; }
    @Override public String toString() { return getClass().getSimpleName() + "(" + node.getElementType() + ")"; }
}
