/* Stand-in for the IntelliJ Platform class of this name: a Swing tree, starting with an empty model. */
package com.intellij.ui.treeStructure;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class Tree extends JTree {
    public Tree() { super(new DefaultTreeModel(new DefaultMutableTreeNode())); }
}
