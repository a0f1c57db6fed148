/* Stand-in for the IntelliJ Platform class of this name: where a run is asked for: the PSI location and the data context. */
package com.intellij.execution.actions;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.psi.PsiElement;

public final class ConfigurationContext {
    private final PsiElement location;
    private final DataContext dataContext;

    public ConfigurationContext(PsiElement location, DataContext dataContext) {
        this.location = location;
        this.dataContext = dataContext;
    }

    public PsiElement getPsiLocation() { return location; }
    public DataContext getDataContext() { return dataContext; }
}
