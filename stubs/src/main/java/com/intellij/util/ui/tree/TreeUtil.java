/* Stand-in for the IntelliJ Platform class of this name: tree helpers (expand every row). */
package com.intellij.util.ui.tree;

import javax.swing.JTree;

public final class TreeUtil {
    private TreeUtil() {}

    public static void expandAll(JTree tree) {
        for (int row = 0; row < tree.getRowCount(); row++) tree.expandRow(row);
    }
}
