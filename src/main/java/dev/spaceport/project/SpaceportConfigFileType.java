/*
 * Registers .spaceport manifests as a file type backed by the YAML language, with its own name,
 * description and icon, so these files are parsed and edited as YAML.
 */
package dev.spaceport.project;

import com.intellij.openapi.fileTypes.LanguageFileType;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.yaml.YAMLLanguage;

/**
 * Identifies {@code .spaceport} files — the per-port configuration manifest.
 * Backed by the bundled YAML language so they get YAML highlighting / editing.
 */
public final class SpaceportConfigFileType extends LanguageFileType {

    /**
     * Single shared instance; the private constructor means no other instance can be created.
     */
    public static final SpaceportConfigFileType INSTANCE = new SpaceportConfigFileType();

    private SpaceportConfigFileType() {
        // The true flag makes this a secondary file type of YAML, leaving the language's primary
        // file type unchanged.
        super(YAMLLanguage.INSTANCE, true);
    }

    @Override
    public @NotNull String getName() {
        return "Spaceport Config";
    }

    @Override
    public @NotNull String getDescription() {
        return "Spaceport configuration manifest (YAML)";
    }

    @Override
    public @NotNull String getDefaultExtension() {
        // The extension is given without the leading dot.
        return "spaceport";
    }

    @Override
    public @Nullable Icon getIcon() {
        return SpaceportIcons.CONFIG;
    }
}
