/* Stand-in IDE command `icons [DIR]`: the project view, each file and folder with its icon (the file-icon providers', else its type's). */
package standin.cmd;

import com.intellij.ide.FileIconProvider;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.List;

import javax.swing.Icon;

import standin.Command;
import standin.Ide;
import standin.PathIcon;
import standin.Plugin;

public final class Icons implements Command {
    /**
     * Folders that no provider gives an icon print this fixed label, where the IDE would show its
     * bundled folder icon.
     */
    private static final Icon FOLDER = new PathIcon("(bundled folder icon)");

    @Override
    public void run(List<String> args) {
        VirtualFile dir = args.isEmpty() ? Ide.project().getBaseDir() : Ide.file(args.get(0));
        print(dir, 0, Plugin.instances("com.intellij.fileIconProvider", FileIconProvider.class));
    }

    private static void print(VirtualFile file, int depth, List<FileIconProvider> providers) {
        Icon icon = null;
        for (int i = 0; icon == null && i < providers.size(); i++) icon = providers.get(i).getIcon(file, 0, Ide.project());
        if (icon == null) icon = file.isDirectory() ? FOLDER : file.getFileType().getIcon();
        Ide.out().println("  ".repeat(depth) + file.getName() + (file.isDirectory() ? "/" : "") + "  " + icon);
        for (VirtualFile child : file.getChildren()) print(child, depth + 1, providers);
    }
}
