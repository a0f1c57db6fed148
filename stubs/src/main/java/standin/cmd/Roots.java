/* Stand-in IDE command `roots`: the module's source roots after the startup activities (and the tasks they posted). */
package standin.cmd;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import standin.Command;
import standin.Ide;

public final class Roots implements Command {
    @Override
    public void run(List<String> args) { print(); }

    static void print() {
        Module module = Ide.module();
        VirtualFile[] roots = ModuleRootManager.getInstance(module).getSourceRoots();
        Ide.out().println("source roots of module " + module.getName() + ":" + (roots.length == 0 ? " none" : ""));
        Arrays.stream(roots).sorted(Comparator.comparing(VirtualFile::getPath)).forEach(r -> Ide.out().println("  " + Ide.path(r)));
    }
}
