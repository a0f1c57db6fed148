/* Stand-in for the IntelliJ Platform class of this name: a provider whose subclass makes one file per language. */
package com.intellij.psi;

import com.intellij.openapi.vfs.VirtualFile;

public abstract class MultiplePsiFilesPerDocumentFileViewProvider extends FileViewProvider {
    protected MultiplePsiFilesPerDocumentFileViewProvider(PsiManager manager, VirtualFile file, boolean eventSystemEnabled) {
        super(manager, file, eventSystemEnabled);
    }

    protected abstract MultiplePsiFilesPerDocumentFileViewProvider cloneInner(VirtualFile copy);

    /** A provider of the same kind for a copy of the file (the host's way to reach cloneInner). */
    public FileViewProvider createCopy(VirtualFile copy) { return cloneInner(copy); }
}
