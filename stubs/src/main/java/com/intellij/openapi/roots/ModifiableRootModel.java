/* Stand-in for the IntelliJ Platform interface of this name: a copy of a module's roots, edited, then committed. */
package com.intellij.openapi.roots;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.LinkedHashSet;
import java.util.Set;

import standin.ModuleRoots;

public final class ModifiableRootModel {
    private final Module module;
    private final Set<VirtualFile> sourceRoots;

    ModifiableRootModel(Module module) {
        this.module = module;
        this.sourceRoots = new LinkedHashSet<>(ModuleRoots.sourceRoots(module));
    }

    public ContentEntry[] getContentEntries() {
        return new ContentEntry[]{new ContentEntry(module.getProject().getBaseDir(), sourceRoots)};
    }

    public VirtualFile[] getSourceRoots() { return sourceRoots.toArray(VirtualFile[]::new); }

    void commit() { ModuleRoots.sourceRoots(module).addAll(sourceRoots); }
}
