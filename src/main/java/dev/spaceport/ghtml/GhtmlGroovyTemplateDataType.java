/*
 * Defines the element type that builds the Groovy view of a GHTML file: it keeps the Groovy code
 * tokens, turns every other range into outer leaves, and parses the result as Groovy.
 */
package dev.spaceport.ghtml;

import com.intellij.lang.Language;
import com.intellij.psi.templateLanguages.TemplateDataElementType;
import com.intellij.psi.templateLanguages.TemplateLanguageFileViewProvider;
import com.intellij.psi.tree.IElementType;

import dev.spaceport.ghtml.lexer.GhtmlTokenTypes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.groovy.GroovyLanguage;

/**
 * Mirror of {@link GhtmlHtmlTemplateDataType} for the Groovy view. Only
 * {@link GhtmlTokenTypes#GROOVY_CODE} tokens survive as real Groovy; everything else
 * becomes GROOVY_OUTER leaves.
 */
public final class GhtmlGroovyTemplateDataType extends TemplateDataElementType {
    public GhtmlGroovyTemplateDataType() {
        // GROOVY_CODE is the token type kept as data, and GROOVY_OUTER is the type given to erased
        // ranges.
        super("GHTML_GROOVY_TEMPLATE_DATA", GhtmlLanguage.INSTANCE, GhtmlTokenTypes.GROOVY_CODE,
                GhtmlTemplateElementTypes.GROOVY_OUTER);
    }

    @Override
    protected Language getTemplateFileLanguage(TemplateLanguageFileViewProvider viewProvider) {
        // The kept text is parsed by the Groovy language, not by GHTML.
        return GroovyLanguage.INSTANCE;
    }

    @Override
    protected boolean isInsertionToken(@Nullable IElementType elementType, @NotNull CharSequence tokenText) {
        // Every outer range counts as an insertion point, so GhtmlGroovyOuterPatcher supplies its
        // line break at each one, between every pair of kept fragments.
        return true;
    }
}
