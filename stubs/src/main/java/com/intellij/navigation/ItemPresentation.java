/* Stand-in for the IntelliJ Platform interface of this name: an item's text and icon. */
package com.intellij.navigation;

import javax.swing.Icon;

public interface ItemPresentation {
    String getPresentableText();
    String getLocationString();
    Icon getIcon(boolean unused);
}
