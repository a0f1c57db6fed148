/* Stand-in for the IntelliJ Platform class of this name: a place in a file; navigate opens it (printed by the navigation stand-in). */
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import standin.Ide;

public final class OpenFileDescriptor {
    private final VirtualFile file;
    private final int offset;

    public OpenFileDescriptor(Project project, VirtualFile file, int offset) {
        this.file = file;
        this.offset = offset;
    }

    public void navigate(boolean requestFocus) { Ide.navigate(file, offset); }
}
