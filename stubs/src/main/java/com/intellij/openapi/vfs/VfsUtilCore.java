/* Stand-in for the IntelliJ Platform class of this name: file text and ancestry helpers. */
package com.intellij.openapi.vfs;

import java.io.IOException;
import java.nio.file.Files;

public class VfsUtilCore {
    /** The file's text as stored, line separators kept. */
    public static String loadText(VirtualFile file) throws IOException {
        return Files.readString(file.toNioPath());
    }

    public static boolean isAncestor(VirtualFile ancestor, VirtualFile file, boolean strict) {
        VirtualFile f = strict ? file.getParent() : file;
        while (f != null) {
            if (f.equals(ancestor)) return true;
            f = f.getParent();
        }
        return false;
    }

    public static String getRelativePath(VirtualFile file, VirtualFile ancestor) {
        return ancestor.toNioPath().relativize(file.toNioPath()).toString().replace('\\', '/');
    }
}
