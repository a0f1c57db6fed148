/* Stand-in for the IntelliJ Platform interface of this name: a content root of a root model being edited. */
package com.intellij.openapi.roots;

import com.intellij.openapi.vfs.VirtualFile;

import java.util.Set;

import org.jetbrains.jps.model.java.JavaSourceRootType;

public final class ContentEntry {
    private final VirtualFile file;
    private final Set<VirtualFile> sourceFolders;

    ContentEntry(VirtualFile file, Set<VirtualFile> sourceFolders) {
        this.file = file;
        this.sourceFolders = sourceFolders;
    }

    public VirtualFile getFile() { return file; }

    public void addSourceFolder(VirtualFile folder, JavaSourceRootType type) { sourceFolders.add(folder); }
}
