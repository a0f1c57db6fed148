/*
 * Registers the GHTML file type, tying the ghtml extension, its name, description and icon to the
 * GHTML language.
 */
package dev.spaceport.ghtml;

import com.intellij.openapi.fileTypes.LanguageFileType;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GhtmlFileType extends LanguageFileType {
    public static final GhtmlFileType INSTANCE = new GhtmlFileType();

    /**
     * The private constructor leaves INSTANCE as the only object of this type.
     */
    private GhtmlFileType() {
        super(GhtmlLanguage.INSTANCE);
    }

    @NotNull
    @Override
    public String getName() {
        return "GHTML";
    }

    @NotNull
    @Override
    public String getDescription() {
        return "Spaceport GHTML template";
    }

    @NotNull
    @Override
    public String getDefaultExtension() {
        return "ghtml";
    }

    @Nullable
    @Override
    public Icon getIcon() {
        return GhtmlIcons.FILE;
    }
}
