/* Stand-in for the IntelliJ Platform interface of this name: one content (tab) of a tool window, showing a component. */
package com.intellij.ui.content;

import javax.swing.JComponent;

public interface Content {
    JComponent getComponent();
}
