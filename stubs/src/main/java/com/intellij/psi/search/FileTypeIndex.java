/* Stand-in for the IntelliJ Platform class of this name: files of a type, found by walking the scope. */
package com.intellij.psi.search;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Collection;

public final class FileTypeIndex {
    private FileTypeIndex() {}

    public static Collection<VirtualFile> getFiles(FileType type, GlobalSearchScope scope) {
        return scope.files().stream().filter(f -> f.getFileType() == type).toList();
    }

    public static boolean containsFileOfType(FileType type, GlobalSearchScope scope) {
        return !getFiles(type, scope).isEmpty();
    }
}
