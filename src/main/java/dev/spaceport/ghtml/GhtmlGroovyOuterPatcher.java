/*
 * Decides what text stands in for each erased outer range when the Groovy view of a GHTML file is
 * rebuilt as plain Groovy text.
 */
package dev.spaceport.ghtml;

import com.intellij.psi.templateLanguages.TemplateDataElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Inserts a line break in place of each outer range of the Groovy template data, so that
 * Groovy fragments separated by template content don't run together. Other template data
 * types get no insertion text.
 */
public final class GhtmlGroovyOuterPatcher implements TemplateDataElementType.OuterLanguageRangePatcher {
    @Override
    public @Nullable String getTextForOuterLanguageInsertionRange(@NotNull TemplateDataElementType templateDataElementType,
                                                                  @NotNull CharSequence outerElementText) {
        // For example, code a = 1, then markup, then b = 2 reaches the Groovy parser as two lines
        // rather than as a = 1b = 2.
        return templateDataElementType == GhtmlTemplateElementTypes.GROOVY_TEMPLATE_DATA ? "\n" : null;
    }
}
