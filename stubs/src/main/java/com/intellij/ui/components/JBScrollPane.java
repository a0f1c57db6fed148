/* Stand-in for the IntelliJ Platform class of this name: a scroll pane. */
package com.intellij.ui.components;

import java.awt.Component;

import javax.swing.JScrollPane;

public class JBScrollPane extends JScrollPane {
    public JBScrollPane(Component view) { super(view); }
}
