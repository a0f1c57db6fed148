/*
 * Holds the GHTML file icon, loaded once from the plugin resources through this class.
 */
package dev.spaceport.ghtml;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

public final class GhtmlIcons {
    public static final Icon FILE = IconLoader.getIcon("/icons/ghtml.svg", GhtmlIcons.class);

    private GhtmlIcons() {
    }
}
