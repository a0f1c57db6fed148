/* Stand-in for the IntelliJ Platform class of this name: finds files of the local disk (one object a path). */
package com.intellij.openapi.vfs;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LocalFileSystem {
    private static final LocalFileSystem INSTANCE = new LocalFileSystem();
    private final Map<Path, VirtualFile> files = new ConcurrentHashMap<>();

    public static LocalFileSystem getInstance() { return INSTANCE; }

    public VirtualFile findFileByNioFile(Path path) {
        Path p = path.toAbsolutePath().normalize();
        return Files.exists(p) ? files.computeIfAbsent(p, VirtualFile::new) : null;
    }

    public VirtualFile findFileByPath(String path) { return findFileByNioFile(Path.of(path)); }
}
