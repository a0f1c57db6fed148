/*
 * Composite node types that GhtmlParser wraps around single tokens and that GhtmlParserDefinition
 * maps to PSI classes.
 */
package dev.spaceport.ghtml.psi;

import com.intellij.psi.tree.IElementType;

import dev.spaceport.ghtml.lexer.GhtmlTokenType;

public interface GhtmlElementTypes
{
    IElementType CODE_ISLAND = new GhtmlTokenType("CODE_ISLAND");

    /** Wraps a GHTML custom element tag name (EL_TAG_NAME token). */
    IElementType ELEMENT_TAG = new GhtmlTokenType("ELEMENT_TAG");
}
