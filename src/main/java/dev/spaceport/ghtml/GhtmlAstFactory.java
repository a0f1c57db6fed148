/*
 * Supplies the leaf nodes for the two outer-language element types, so that ranges erased from the
 * HTML or the Groovy pass appear in the tree as outer-language elements rather than as ordinary
 * leaves.
 */
package dev.spaceport.ghtml;

import com.intellij.lang.ASTFactory;
import com.intellij.psi.impl.source.tree.LeafElement;
import com.intellij.psi.templateLanguages.OuterLanguageElementImpl;
import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Creates {@link OuterLanguageElementImpl} leaves for the GHTML outer element types
 * ({@link GhtmlTemplateElementTypes#OUTER} / {@link GhtmlTemplateElementTypes#GROOVY_OUTER});
 * all other types fall back to the default factory.
 */
public final class GhtmlAstFactory extends ASTFactory {
    @Override
    public @Nullable LeafElement createLeaf(@NotNull IElementType type, @NotNull CharSequence text) {
        // Identity comparison works because both types are single static instances held in
        // GhtmlTemplateElementTypes.
        if (type == GhtmlTemplateElementTypes.OUTER || type == GhtmlTemplateElementTypes.GROOVY_OUTER) {
            return new OuterLanguageElementImpl(type, text);
        }
        return null;
    }
}
