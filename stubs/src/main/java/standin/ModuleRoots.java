/* Stand-in IDE: the source roots of each module, in the order they were added (its content root is the project dir). */
package standin;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class ModuleRoots {
    private static final Map<Module, Set<VirtualFile>> SOURCE_ROOTS = new WeakHashMap<>();

    private ModuleRoots() {}

    public static Set<VirtualFile> sourceRoots(Module module) {
        return SOURCE_ROOTS.computeIfAbsent(module, m -> new LinkedHashSet<>());
    }
}
