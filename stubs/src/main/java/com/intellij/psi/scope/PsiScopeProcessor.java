/* Stand-in for the IntelliJ Platform interface of this name: receives the declarations a resolve walk meets. */
package com.intellij.psi.scope;

import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;

public interface PsiScopeProcessor {
    /** False stops the walk. */
    boolean execute(PsiElement element, ResolveState state);

    default <T> T getHint(Key<T> hintKey) { return null; }
}
