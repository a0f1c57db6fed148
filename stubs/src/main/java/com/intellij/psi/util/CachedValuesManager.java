/* Stand-in for the IntelliJ Platform class of this name: the stand-in keeps no caches, so every value is computed afresh. */
package com.intellij.psi.util;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

public final class CachedValuesManager {
    private static final CachedValuesManager INSTANCE = new CachedValuesManager();

    private CachedValuesManager() {}

    public static CachedValuesManager getManager(Project project) { return INSTANCE; }

    public static <T> T getCachedValue(PsiElement element, CachedValueProvider<T> provider) {
        return provider.compute().getValue();
    }

    public <T> T getCachedValue(Project project, CachedValueProvider<T> provider) {
        return provider.compute().getValue();
    }
}
