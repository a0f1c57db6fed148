/* Stand-in for the IntelliJ Platform class of this name: an action with its template presentation; update, then perform. */
package com.intellij.openapi.actionSystem;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

public abstract class AnAction {
    private final Presentation templatePresentation;

    public AnAction(String text, String description, Icon icon) {
        templatePresentation = new Presentation(text, description, icon);
    }

    public final Presentation getTemplatePresentation() { return templatePresentation; }

    public @NotNull ActionUpdateThread getActionUpdateThread() { return ActionUpdateThread.BGT; }

    public void update(@NotNull AnActionEvent e) {}

    public abstract void actionPerformed(@NotNull AnActionEvent e);
}
