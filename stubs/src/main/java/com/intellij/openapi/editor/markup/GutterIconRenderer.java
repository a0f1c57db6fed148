/* Stand-in for the IntelliJ Platform class of this name: a gutter icon; here only where it sits. */
package com.intellij.openapi.editor.markup;

public abstract class GutterIconRenderer {
    public enum Alignment { LEFT, RIGHT, CENTER }
}
