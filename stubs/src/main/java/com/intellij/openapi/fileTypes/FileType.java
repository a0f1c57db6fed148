/* Stand-in for the IntelliJ Platform interface of this name. */
package com.intellij.openapi.fileTypes;

import javax.swing.Icon;

public interface FileType {
    String getName();
    String getDescription();
    String getDefaultExtension();
    Icon getIcon();
}
