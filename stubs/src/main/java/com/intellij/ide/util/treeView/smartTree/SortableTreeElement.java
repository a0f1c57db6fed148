/* Stand-in for the IntelliJ Platform interface of this name. */
package com.intellij.ide.util.treeView.smartTree;

public interface SortableTreeElement {
    String getAlphaSortKey();
}
