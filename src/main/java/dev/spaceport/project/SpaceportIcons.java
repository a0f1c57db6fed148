/*
 * Holds the Spaceport icons as constants, each loaded once through IconLoader from an SVG resource
 * path when the class is first initialised. The class is never instantiated, and the constants are
 * shared by every caller.
 */
package dev.spaceport.project;

import com.intellij.openapi.util.IconLoader;

import javax.swing.Icon;

/**
 * The Spaceport icon set for the IntelliJ Project view: per-kind file icons and per-directory
 * convention folders.
 *
 * <p>File/folder icons are keyed to the Spaceport filename/dir conventions and applied via
 * {@link SpaceportFileIconProvider}.
 */
public final class SpaceportIcons {

    private SpaceportIcons() {}

    private static Icon load(String path) {
        // Each path starts with a slash, so it resolves from the classpath root, not from this
        // class's package.
        return IconLoader.getIcon(path, SpaceportIcons.class);
    }

    // ── File kinds ──────────────────────────────────────────────────────────────
    /** {@code *.spaceport} declarative manifest. */
    public static final Icon CONFIG = load("/icons/spaceport-config.svg");
    /** {@code _*.ghtml} partial. */
    public static final Icon GHTML_PARTIAL = load("/icons/ghtml-partial.svg");
    /** Runtime element module under {@code elements/}. */
    public static final Icon ELEMENT = load("/icons/element.svg");
    /** {@code Router.groovy}. */
    public static final Icon ROUTER = load("/icons/router.svg");

    // ── Convention folders (keyed by directory name) ────────────────────────────
    public static final Icon FOLDER_LAUNCHPAD = load("/icons/folder-launchpad.svg");
    public static final Icon FOLDER_PARTS = load("/icons/folder-parts.svg");
    public static final Icon FOLDER_ELEMENTS = load("/icons/folder-elements.svg");
    /**
     * Also returned for any dir the config declares as an asset dir, whatever its name.
     * FOLDER_MODULES is likewise returned for declared source dirs.
     */
    public static final Icon FOLDER_ASSETS = load("/icons/folder-assets.svg");
    public static final Icon FOLDER_MODULES = load("/icons/folder-modules.svg");
    public static final Icon FOLDER_STOWAWAYS = load("/icons/folder-stowaways.svg");
    public static final Icon FOLDER_LIB = load("/icons/folder-lib.svg");
}
