/*
 * Registers one JSON Schema provider with the IDE so that every file whose name ends in .spaceport
 * is checked against a schema bundled as a classpath resource. The factory returns a new provider
 * for each project, and the provider picks files by name suffix alone.
 */
package dev.spaceport.project;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.jsonSchema.extension.JsonSchemaFileProvider;
import com.jetbrains.jsonSchema.extension.JsonSchemaProviderFactory;
import com.jetbrains.jsonSchema.extension.SchemaType;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Wires {@code schema/spaceport-config.schema.json} into IntelliJ's built-in JSON Schema pipeline
 * so the config gets completion, inline docs and validation for {@code .spaceport} files. IDE-only.
 */
public final class SpaceportConfigSchemaFactory implements JsonSchemaProviderFactory {

    @Override
    public @NotNull List<JsonSchemaFileProvider> getProviders(@NotNull Project project) {
        // A new provider on each call; it keeps no state, so nothing is shared between projects.
        return List.of(new SpaceportConfigSchema());
    }

    private static final class SpaceportConfigSchema implements JsonSchemaFileProvider {
        @Override
        public boolean isAvailable(@NotNull VirtualFile file) {
            // Only the suffix is tested, and the test is case-sensitive, so a file named exactly
            // .spaceport also matches.
            return file.getName().endsWith(".spaceport");
        }

        @Override
        public @NotNull String getName() {
            return "Spaceport Config";
        }

        @Override
        public @Nullable VirtualFile getSchemaFile() {
            return JsonSchemaProviderFactory.getResourceFile(
                    SpaceportConfigSchemaFactory.class,
                    "/schema/spaceport-config.schema.json");
        }

        @Override
        public @NotNull SchemaType getSchemaType() {
            return SchemaType.embeddedSchema;
        }
    }
}
