/* Stand-in for the IntelliJ Platform class of this name: a list of actions. */
package com.intellij.openapi.actionSystem;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DefaultActionGroup {
    final List<AnAction> actions = new ArrayList<>();

    public final void add(@NotNull AnAction action) { actions.add(action); }
}
