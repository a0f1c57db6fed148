/* Stand-in for the IntelliJ Platform class of this name (none are made here). */
package com.intellij.openapi.options.colors;

public final class ColorDescriptor {
    public static final ColorDescriptor[] EMPTY_ARRAY = new ColorDescriptor[0];

    private ColorDescriptor() {}
}
