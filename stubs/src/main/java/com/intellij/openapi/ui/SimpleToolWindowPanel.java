/* Stand-in for the IntelliJ Platform class of this name: a panel with a toolbar (top when vertical, else left) and a content. */
package com.intellij.openapi.ui;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class SimpleToolWindowPanel extends JPanel {
    private final boolean vertical;

    public SimpleToolWindowPanel(boolean vertical, boolean borderless) {
        super(new BorderLayout());
        this.vertical = vertical;
        if (!borderless) setBorder(BorderFactory.createEtchedBorder());
    }

    public void setToolbar(JComponent toolbar) { add(toolbar, vertical ? BorderLayout.NORTH : BorderLayout.WEST); }

    public void setContent(JComponent content) { add(content, BorderLayout.CENTER); }
}
