/*
 * Makes live templates available in GHTML files, by checking the language that a file's view
 * provider is based on.
 */
package dev.spaceport.ghtml.editor;

import com.intellij.codeInsight.template.TemplateActionContext;
import com.intellij.codeInsight.template.TemplateContextType;

import dev.spaceport.ghtml.GhtmlLanguage;

import org.jetbrains.annotations.NotNull;

/**
 * Live-templates context: GHTML files.
 */
public final class GhtmlTemplateContextType extends TemplateContextType {
    public GhtmlTemplateContextType() {
        // The string is the name this context shows in the live templates settings.
        super("GHTML (Spaceport)");
    }

    @Override
    public boolean isInContext(@NotNull TemplateActionContext templateActionContext) {
        // Checks the view provider's base language, which is GHTML for GHTML files.
        return templateActionContext.getFile().getViewProvider().getBaseLanguage() == GhtmlLanguage.INSTANCE;
    }
}
