/* Stand-in for the IntelliJ Platform class of this name: one change of a file (the stand-in's saves). */
package com.intellij.openapi.vfs.newvfs.events;

import com.intellij.openapi.vfs.VirtualFile;

public class VFileEvent {
    private final VirtualFile file;

    public VFileEvent(VirtualFile file) { this.file = file; }

    public String getPath() { return file.getPath(); }
}
