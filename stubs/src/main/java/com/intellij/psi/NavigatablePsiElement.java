/* Stand-in for the IntelliJ Platform interface of this name: navigation goes to the stand-in's navigation printer. */
package com.intellij.psi;

import standin.Ide;

public interface NavigatablePsiElement extends PsiElement {
    default void navigate(boolean requestFocus) {
        Ide.navigate(getContainingFile().getVirtualFile(), getTextOffset());
    }

    default boolean canNavigate() { return true; }
    default boolean canNavigateToSource() { return true; }
}
