/* Stand-in for the IntelliJ Platform interface of this name: a colour scheme. */
package com.intellij.openapi.editor.colors;

public interface EditorColorsScheme {
}
