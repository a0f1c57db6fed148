/* Stand-in for the IntelliJ Platform class of this name: loads an icon resource by path; a missing one is an error. */
package com.intellij.openapi.util;

import standin.PathIcon;

import javax.swing.Icon;

public final class IconLoader {
    private IconLoader() {}

    public static Icon getIcon(String path, Class<?> aClass) {
        if (aClass.getResource(path) == null) throw new IllegalStateException("Icon resource not found: " + path);
        return new PathIcon(path);
    }
}
