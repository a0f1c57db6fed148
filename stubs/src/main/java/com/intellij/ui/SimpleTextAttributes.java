/* Stand-in for the IntelliJ Platform class of this name: the font style of a rendered text fragment. */
package com.intellij.ui;

import java.awt.Font;

public final class SimpleTextAttributes {
    public static final SimpleTextAttributes REGULAR_ATTRIBUTES = new SimpleTextAttributes(Font.PLAIN);
    public static final SimpleTextAttributes REGULAR_BOLD_ATTRIBUTES = new SimpleTextAttributes(Font.BOLD);
    final int style;

    private SimpleTextAttributes(int style) { this.style = style; }
}
