/* Stand-in for the IntelliJ Platform class of this name: makes action toolbars. */
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;

public final class ActionManager {
    private static final ActionManager INSTANCE = new ActionManager();

    public static ActionManager getInstance() { return INSTANCE; }

    public @NotNull ActionToolbar createActionToolbar(@NotNull String place, @NotNull DefaultActionGroup group, boolean horizontal) {
        return new ActionToolbar(group.actions, horizontal);
    }
}
