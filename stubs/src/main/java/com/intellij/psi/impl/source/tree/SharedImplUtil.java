/* Stand-in for the IntelliJ Platform class of this name: finds a tree's character table. */
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.util.CharTable;

public final class SharedImplUtil {
    private SharedImplUtil() {}

    public static CharTable findCharTableByTree(ASTNode tree) { return CharTable.PLAIN; }
}
