/*
 * Token type bound to the GHTML language. Its toString prefixes the debug name with
 * "GhtmlTokenType.", so debug output shows, for example, GhtmlTokenType.GROOVY_CODE.
 */
package dev.spaceport.ghtml.lexer;

import com.intellij.psi.tree.IElementType;

import dev.spaceport.ghtml.GhtmlLanguage;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/** Element type for a leaf token in the GHTML language. */
public final class GhtmlTokenType extends IElementType {

    public GhtmlTokenType(@NotNull @NonNls String debugName) {
        super(debugName, GhtmlLanguage.INSTANCE);
    }

    @Override
    public String toString() {
        return "GhtmlTokenType." + super.toString();
    }
}
