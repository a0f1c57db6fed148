/* Stand-in for the IntelliJ Platform class of this name: the host's own icons, known by name (not plugin resources). */
package com.intellij.icons;

import javax.swing.Icon;

import standin.PathIcon;

public final class AllIcons {
    private AllIcons() {}

    public static final class General {
        public static final Icon Web = new PathIcon("AllIcons.General.Web");
    }

    public static final class Nodes {
        public static final Icon Plugin = new PathIcon("AllIcons.Nodes.Plugin");
    }

    public static final class Actions {
        public static final Icon Refresh = new PathIcon("AllIcons.Actions.Refresh");
    }
}
