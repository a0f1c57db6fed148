/* Stand-in for the IntelliJ Platform interface of this name: the open project, one dir on disk. */
package com.intellij.openapi.project;

import com.intellij.openapi.vfs.VirtualFile;

public class Project {
    private final VirtualFile baseDir;

    public Project(VirtualFile baseDir) { this.baseDir = baseDir; }

    public String getName() { return baseDir.getName(); }
    public VirtualFile getBaseDir() { return baseDir; }
    public boolean isDefault() { return false; }
    public boolean isDisposed() { return false; }
    @Override public String toString() { return "Project " + getName(); }
}
