/*
 * Declares GHTML as a template language with one shared instance, which other classes compare
 * against by identity.
 */
package dev.spaceport.ghtml;

import com.intellij.lang.Language;
import com.intellij.psi.templateLanguages.TemplateLanguage;

import org.jetbrains.annotations.NotNull;

public final class GhtmlLanguage extends Language implements TemplateLanguage {
    public static final GhtmlLanguage INSTANCE = new GhtmlLanguage();

    private GhtmlLanguage() {
        // GHTML is the language ID; the display name below differs from it.
        super("GHTML");
    }

    @Override
    public @NotNull String getDisplayName() {
        return "GHTML (Spaceport)";
    }
}
