/* Stand-in for the IntelliJ Platform class of this name: makes tool window contents (the stand-in shows no tab names). */
package com.intellij.ui.content;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContentFactory {
    private static final ContentFactory INSTANCE = new ContentFactory();

    public static ContentFactory getInstance() { return INSTANCE; }

    public @NotNull Content createContent(@NotNull JComponent component, @Nullable String displayName, boolean isLockable) {
        return () -> component;
    }
}
