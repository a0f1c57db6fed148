/* Stand-in for the IntelliJ Platform interface of this name: the contents of a tool window. */
package com.intellij.ui.content;

import org.jetbrains.annotations.NotNull;

public interface ContentManager {
    void addContent(@NotNull Content content);
}
