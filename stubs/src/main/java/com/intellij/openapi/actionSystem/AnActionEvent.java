/* Stand-in for the IntelliJ Platform class of this name: one invocation of an action: its data context and presentation. */
package com.intellij.openapi.actionSystem;

public final class AnActionEvent {
    private final DataContext dataContext;
    private final Presentation presentation;

    public AnActionEvent(DataContext dataContext, Presentation presentation) {
        this.dataContext = dataContext;
        this.presentation = presentation;
    }

    public DataContext getDataContext() { return dataContext; }
    public Presentation getPresentation() { return presentation; }
}
