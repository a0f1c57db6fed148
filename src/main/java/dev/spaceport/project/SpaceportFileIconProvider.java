/*
 * Picks Project view icons for Spaceport files and folders. A directory listed as an asset or
 * source dir in the config that SpaceportConfig.forFile finds for it gets the assets or modules
 * icon straight away. Otherwise candidateFor maps the name to a convention icon. That icon is kept
 * only if isInSpaceportPort finds a launchpad folder or a .spaceport file in the item's own
 * directory or an ancestor. Returning null leaves the IDE's default icon in place.
 */
package dev.spaceport.project;

import com.intellij.ide.FileIconProvider;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Iconable;
import com.intellij.openapi.vfs.VirtualFile;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Spaceport file/folder icons in the Project view.
 *
 * <p>Folders declared as asset or source dirs by the owning {@code .spaceport} get the assets or
 * modules folder icon. The convention icons (keyed by folder or file name) are only applied to
 * files and folders inside a Spaceport port, so unrelated dirs keep their normal icons.
 */
public final class SpaceportFileIconProvider implements FileIconProvider {

    /**
     * Caps the upward search: at most 24 directories are scanned, counting the starting one, so a
     * port root farther up than that is never found.
     */
    private static final int MAX_WALK = 24;

    @Override
    public @Nullable Icon getIcon(@NotNull VirtualFile file, @Iconable.IconFlags int flags,
                                  @Nullable Project project) {
        // The default project and plain files skip the config lookup, which runs inside a read
        // action.
        if (project != null && !project.isDefault() && file.isDirectory()) {
            // Dirs declared in the manifest take precedence over the name conventions.
            var cfg = ReadAction.compute(() -> SpaceportConfig.forFile(project, file));
            if (cfg != null) {
                // Asset dirs are checked first, so a dir declared as both gets the assets icon.
                if (cfg.assetDirs().contains(file)) return SpaceportIcons.FOLDER_ASSETS;
                if (cfg.sourceDirs().contains(file)) return SpaceportIcons.FOLDER_MODULES;
            }
        }

        Icon candidate = candidateFor(file);
        if (candidate == null) {
            return null;
        }
        // Only Spaceport-themed inside an actual port, so a stray elements/ dir elsewhere
        // keeps its normal folder icon.
        return isInSpaceportPort(file) ? candidate : null;
    }

    private static Icon candidateFor(VirtualFile file) {
        String name = file.getName();
        if (file.isDirectory()) {
            return switch (name) {
                case "launchpad" -> SpaceportIcons.FOLDER_LAUNCHPAD;
                case "parts" -> SpaceportIcons.FOLDER_PARTS;
                case "elements" -> SpaceportIcons.FOLDER_ELEMENTS;
                case "assets" -> SpaceportIcons.FOLDER_ASSETS;
                case "modules" -> SpaceportIcons.FOLDER_MODULES;
                case "stowaways" -> SpaceportIcons.FOLDER_STOWAWAYS;
                case "lib" -> SpaceportIcons.FOLDER_LIB;
                default -> null;
            };
        }
        if (name.equals("Router.groovy")) {
            return SpaceportIcons.ROUTER;
        }
        // Partials are .ghtml files whose names start with an underscore, for example
        // _header.ghtml.
        if (name.endsWith(".ghtml") && name.startsWith("_")) {
            return SpaceportIcons.GHTML_PARTIAL;
        }
        if (name.endsWith(".groovy")) {
            VirtualFile parent = file.getParent();
            // Only the immediate parent is checked, so elements/nav/Menu.groovy gets no element
            // icon.
            if (parent != null && "elements".equals(parent.getName())) {
                return SpaceportIcons.ELEMENT;
            }
        }
        return null;
    }

    // A Spaceport port is a directory that contains a launchpad/ folder or a *.spaceport manifest;
    // walks up at most MAX_WALK levels looking for one.
    private static boolean isInSpaceportPort(VirtualFile file) {
        // A folder starts the search from itself and a file from its parent, so a port's root
        // folder counts as inside its own port.
        VirtualFile dir = file.isDirectory() ? file : file.getParent();
        int climbed = 0;
        while (dir != null && climbed < MAX_WALK) {
            if (dir.findChild("launchpad") != null) return true;
            // Every child of each visited dir is listed. Only plain files ending in .spaceport
            // count; a directory with that suffix does not.
            for (VirtualFile child : dir.getChildren()) {
                if (!child.isDirectory() && child.getName().endsWith(".spaceport")) return true;
            }
            dir = dir.getParent();
            climbed++;
        }
        return false;
    }
}
