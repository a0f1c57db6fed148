/* Stand-in for the IntelliJ Platform class of this name: calls onDoubleClick on a left double click on the component. */
package com.intellij.ui;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;

public abstract class DoubleClickListener {
    protected abstract boolean onDoubleClick(@NotNull MouseEvent event);

    public void installOn(@NotNull Component c) {
        c.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e) && onDoubleClick(e)) e.consume();
            }
        });
    }
}
