/* Stand-in for the IntelliJ Platform interface of this name: which module's content holds a file. */
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;

public final class ProjectFileIndex {
    private final Project project;

    private ProjectFileIndex(Project project) { this.project = project; }

    /**
     * Builds a new index on each call, while the platform returns one shared service for the
     * project.
     */
    public static ProjectFileIndex getInstance(Project project) { return new ProjectFileIndex(project); }

    public Module getModuleForFile(VirtualFile file) {
        for (Module module : ModuleManager.getInstance(project).getModules()) {
            for (VirtualFile root : ModuleRootManager.getInstance(module).getContentRoots()) {
                if (VfsUtilCore.isAncestor(root, file, false)) return module;
            }
        }
        return null;
    }
}
