/* Stand-in for the IntelliJ Platform class of this name: a file or directory of the local disk, read live. */
package com.intellij.openapi.vfs;

import com.intellij.openapi.fileTypes.FileType;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import standin.FileTypes;

public final class VirtualFile {
    public static final VirtualFile[] EMPTY_ARRAY = new VirtualFile[0];
    private final Path path;

    VirtualFile(Path path) { this.path = path; }

    public Path toNioPath() { return path; }
    public String getPath() { return path.toString().replace('\\', '/'); }
    public String getName() { return path.getFileName() == null ? path.toString() : path.getFileName().toString(); }
    /**
     * Asks the disk on each call, while the platform's files answer from the file system's cached
     * snapshot until it is refreshed.
     */
    public boolean isDirectory() { return Files.isDirectory(path); }
    public boolean exists() { return Files.exists(path); }
    public FileType getFileType() { return FileTypes.of(this); }

    public String getExtension() {
        String name = getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? null : name.substring(dot + 1);
    }

    public String getNameWithoutExtension() {
        String name = getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    public VirtualFile getParent() {
        Path parent = path.getParent();
        return parent == null ? null : LocalFileSystem.getInstance().findFileByNioFile(parent);
    }

    /** Children sorted by name, so every listing is in one fixed order. */
    public VirtualFile[] getChildren() {
        if (!isDirectory()) return EMPTY_ARRAY;
        // Lists the disk each time, not the platform's cached children, and an error while reading
        // gives an empty array.
        try (Stream<Path> list = Files.list(path)) {
            return list.sorted().map(p -> LocalFileSystem.getInstance().findFileByNioFile(p)).toArray(VirtualFile[]::new);
        } catch (IOException e) {
            return EMPTY_ARRAY;
        }
    }

    public VirtualFile findChild(String name) {
        if (!isDirectory() || name.contains("/")) return null;
        return LocalFileSystem.getInstance().findFileByNioFile(path.resolve(name));
    }

    public VirtualFile findFileByRelativePath(String relativePath) {
        VirtualFile f = this;
        for (String part : relativePath.split("/")) {
            if (f == null) return null;
            if (part.isEmpty() || part.equals(".")) continue;
            f = part.equals("..") ? f.getParent() : f.findChild(part);
        }
        return f;
    }

    public byte[] contentsToByteArray() throws IOException { return Files.readAllBytes(path); }

    @Override public boolean equals(Object o) { return o instanceof VirtualFile f && f.path.equals(path); }
    @Override public int hashCode() { return path.hashCode(); }
    @Override public String toString() { return "file://" + getPath(); }
}
