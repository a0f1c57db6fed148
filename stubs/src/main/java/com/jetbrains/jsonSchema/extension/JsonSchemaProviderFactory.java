/* Stand-in for the IntelliJ JSON-schema plugin's interface of this name: a plugin's schema providers. */
package com.jetbrains.jsonSchema.extension;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

import java.net.URI;
import java.net.URL;
import java.nio.file.Path;
import java.util.List;

public interface JsonSchemaProviderFactory {
    List<JsonSchemaFileProvider> getProviders(Project project);

    /** The class-path resource as a file; a missing one is an error. */
    static VirtualFile getResourceFile(Class<?> baseClass, String resourcePath) {
        URL url = baseClass.getResource(resourcePath);
        if (url == null) throw new IllegalStateException("Schema resource not found: " + resourcePath);
        return LocalFileSystem.getInstance().findFileByNioFile(Path.of(URI.create(url.toExternalForm())));
    }
}
