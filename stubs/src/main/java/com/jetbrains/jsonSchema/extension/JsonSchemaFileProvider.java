/* Stand-in for the IntelliJ JSON-schema plugin's interface of this name: one schema and the files it serves. */
package com.jetbrains.jsonSchema.extension;

import com.intellij.openapi.vfs.VirtualFile;

public interface JsonSchemaFileProvider {
    boolean isAvailable(VirtualFile file);
    String getName();
    VirtualFile getSchemaFile();
    SchemaType getSchemaType();
}
