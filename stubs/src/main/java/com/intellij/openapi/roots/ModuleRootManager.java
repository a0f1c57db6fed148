/* Stand-in for the IntelliJ Platform class of this name: a module's content and source roots. */
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;

import standin.ModuleRoots;

public final class ModuleRootManager {
    private final Module module;

    private ModuleRootManager(Module module) { this.module = module; }

    public static ModuleRootManager getInstance(Module module) { return new ModuleRootManager(module); }

    public VirtualFile[] getContentRoots() { return new VirtualFile[]{module.getProject().getBaseDir()}; }

    /** The source roots that still exist. */
    public VirtualFile[] getSourceRoots() {
        return ModuleRoots.sourceRoots(module).stream().filter(VirtualFile::isDirectory).toArray(VirtualFile[]::new);
    }
}
