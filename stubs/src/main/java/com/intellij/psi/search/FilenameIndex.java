/* Stand-in for the IntelliJ Platform class of this name: files by name, found by walking the scope. */
package com.intellij.psi.search;

import com.intellij.openapi.vfs.VirtualFile;

import java.util.Collection;

public final class FilenameIndex {
    private FilenameIndex() {}

    public static Collection<VirtualFile> getVirtualFilesByName(String name, GlobalSearchScope scope) {
        return scope.files().stream().filter(f -> f.getName().equals(name)).toList();
    }
}
