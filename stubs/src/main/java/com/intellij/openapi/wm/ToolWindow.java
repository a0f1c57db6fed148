/* Stand-in for the IntelliJ Platform interface of this name: a tool window, holding contents. */
package com.intellij.openapi.wm;

import com.intellij.ui.content.ContentManager;

public interface ToolWindow {
    ContentManager getContentManager();
}
