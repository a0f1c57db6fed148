/* Stand-in for the IntelliJ Platform class of this name: a typed data id read from a data context. */
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DataKey<T> {
    private final String name;

    private DataKey(String name) { this.name = name; }

    public static <T> DataKey<T> create(@NotNull String name) { return new DataKey<>(name); }

    public String getName() { return name; }

    @SuppressWarnings("unchecked")
    public @Nullable T getData(@NotNull DataContext dataContext) { return (T) dataContext.getData(name); }
}
