/* Stand-in for the IntelliJ Platform class of this name: the type of a vararg parameter. */
package com.intellij.psi;

public class PsiEllipsisType extends PsiType {
    private final PsiType component;

    public PsiEllipsisType(PsiType componentType) { component = componentType; }

    @Override public String getCanonicalText() { return component.getCanonicalText() + "..."; }
}
