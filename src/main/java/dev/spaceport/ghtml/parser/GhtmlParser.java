/*
 * Builds a flat tree in which each GROOVY_CODE token becomes a CODE_ISLAND node and each
 * EL_TAG_NAME token becomes an ELEMENT_TAG node, both wrapping just that one token. Every other
 * token stays a bare leaf directly under the root.
 */
package dev.spaceport.ghtml.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;

import dev.spaceport.ghtml.lexer.GhtmlTokenTypes;
import dev.spaceport.ghtml.psi.GhtmlElementTypes;

import org.jetbrains.annotations.NotNull;

public final class GhtmlParser implements PsiParser
{

    @NotNull
    @Override
    public ASTNode parse(@NotNull IElementType root, @NotNull PsiBuilder builder)
    {
        // The root marker must be opened before any token is consumed, so that every token,
        // wrapped or not, ends up inside it.
        PsiBuilder.Marker rootMarker = builder.mark();

        while (!builder.eof())
        {
            IElementType tokenType = builder.getTokenType();

            // For example, tokens TEXT, GROOVY_CODE, TEXT give root(TEXT,
            // CODE_ISLAND(GROOVY_CODE), TEXT).
            if (tokenType == GhtmlTokenTypes.GROOVY_CODE) {
                PsiBuilder.Marker island = builder.mark();
                builder.advanceLexer();
                island.done(GhtmlElementTypes.CODE_ISLAND);
            } else if (tokenType == GhtmlTokenTypes.EL_TAG_NAME) {
                PsiBuilder.Marker tag = builder.mark();
                builder.advanceLexer();
                tag.done(GhtmlElementTypes.ELEMENT_TAG);
            } else {
                // Other tokens still have to be consumed here, or eof() would never become true
                // and the loop would spin forever.
                builder.advanceLexer();
            }
        }

        // The root must be closed before getTreeBuilt can return the finished tree.
        rootMarker.done(root);
        return builder.getTreeBuilt();
    }
}
