/* Stand-in for the IntelliJ Platform interface of this name: the data of an action's place, by data id. */
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DataContext {
    @Nullable Object getData(@NotNull String dataId);
}
