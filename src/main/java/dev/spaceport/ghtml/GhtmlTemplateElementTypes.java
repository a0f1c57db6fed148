/*
 * Holds the single instances of the four element types the two parsing passes share: an outer type
 * and a template data type for the HTML view, and the same pair for Groovy. GhtmlAstFactory and
 * GhtmlGroovyOuterPatcher compare against these with ==, so a second instance of any type would
 * not match.
 */
package dev.spaceport.ghtml;

import com.intellij.psi.templateLanguages.TemplateDataElementType;
import com.intellij.psi.tree.IElementType;

import dev.spaceport.ghtml.lexer.GhtmlTokenType;

/**
 * Element types used by GHTML multi-pass template parsing.
 */
public final class GhtmlTemplateElementTypes {
    /** Outer-language element type for ranges erased from the HTML pass. */
    public static final IElementType OUTER = new GhtmlTokenType("GHTML_OUTER_ELEMENT");
    /** Template-data element backing static HTML in the HTML pass. */
    public static final TemplateDataElementType HTML_TEMPLATE_DATA = new GhtmlHtmlTemplateDataType();
    /** Outer-language element type for ranges erased from the Groovy pass. */
    public static final IElementType GROOVY_OUTER = new GhtmlTokenType("GHTML_GROOVY_OUTER_ELEMENT");
    /** Template-data element backing groovy-code ranges in the Groovy pass. */
    public static final TemplateDataElementType GROOVY_TEMPLATE_DATA = new GhtmlGroovyTemplateDataType();

    /**
     * Private constructor; the class only holds constants.
     */
    private GhtmlTemplateElementTypes() {
    }
}
