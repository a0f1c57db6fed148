/* Stand-in for the IntelliJ Platform class of this name: a tree cell label built from an icon and text fragments (bold when all are). */
package com.intellij.ui;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

import org.jetbrains.annotations.NotNull;

public abstract class ColoredTreeCellRenderer extends JLabel implements TreeCellRenderer {
    private final StringBuilder text = new StringBuilder();
    private int style = -1;

    public abstract void customizeCellRenderer(@NotNull JTree tree, Object value, boolean selected, boolean expanded,
                                               boolean leaf, int row, boolean hasFocus);

    @Override
    public final Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
                                                        boolean leaf, int row, boolean hasFocus) {
        setIcon(null);
        text.setLength(0);
        style = -1;
        customizeCellRenderer(tree, value, selected, expanded, leaf, row, hasFocus);
        setText(text.toString());
        // The platform renderer paints each fragment in its own attributes and colour, but this
        // stub gives the whole label one font.
        setFont(tree.getFont().deriveFont(style == Font.BOLD ? Font.BOLD : Font.PLAIN));
        setOpaque(selected);
        setBackground(UIManager.getColor("Tree.selectionBackground"));
        return this;
    }

    public final void append(@NotNull String fragment, @NotNull SimpleTextAttributes attributes) {
        text.append(fragment);
        style = style == -1 || style == attributes.style ? attributes.style : Font.PLAIN;
    }
}
