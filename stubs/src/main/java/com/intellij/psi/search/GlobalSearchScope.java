/* Stand-in for the IntelliJ Platform class of this name: the files under the project dir. */
package com.intellij.psi.search;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.List;

public class GlobalSearchScope {
    private final Project project;

    private GlobalSearchScope(Project project) { this.project = project; }

    public static GlobalSearchScope projectScope(Project project) { return new GlobalSearchScope(project); }
    /** The project's files; the stand-in has no libraries in its file index. */
    public static GlobalSearchScope allScope(Project project) { return new GlobalSearchScope(project); }

    public Project getProject() { return project; }
    public boolean contains(VirtualFile file) { return VfsUtilCore.isAncestor(project.getBaseDir(), file, false); }

    /** Every file in scope, in directory order; hidden dirs are left out. */
    List<VirtualFile> files() {
        List<VirtualFile> out = new ArrayList<>();
        collect(project.getBaseDir(), out);
        return out;
    }

    private static void collect(VirtualFile dir, List<VirtualFile> out) {
        for (VirtualFile f : dir.getChildren()) {
            if (f.getName().startsWith(".")) continue;
            if (f.isDirectory()) collect(f, out);
            else out.add(f);
        }
    }
}
