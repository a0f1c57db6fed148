/* Stand-in for the IntelliJ Platform class of this name: a PSI element of a class, optionally under a parent of a class. */
package com.intellij.patterns;

import com.intellij.psi.PsiElement;

public class PsiElementPattern<T extends PsiElement> implements ElementPattern<T> {
    private final Class<T> type;
    private final Class<? extends PsiElement> parentType;

    PsiElementPattern(Class<T> type, Class<? extends PsiElement> parentType) {
        this.type = type;
        this.parentType = parentType;
    }

    public PsiElementPattern<T> withParent(Class<? extends PsiElement> parentClass) {
        return new PsiElementPattern<>(type, parentClass);
    }

    @Override public boolean accepts(Object o) {
        return type.isInstance(o) && (parentType == null || parentType.isInstance(((PsiElement) o).getParent()));
    }
}
