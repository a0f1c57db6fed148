/*
 * Tells the editor which GHTML delimiters pair up, so that placing the caret at the opening of a
 * directive, scriptlet or expression highlights its closing counterpart.
 */
package dev.spaceport.ghtml.editor;

import com.intellij.lang.BracePair;
import com.intellij.lang.PairedBraceMatcher;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;

import dev.spaceport.ghtml.lexer.GhtmlTokenTypes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GhtmlBraceMatcher implements PairedBraceMatcher {
    /**
     * The third argument marks a pair as structural; the directive, scriptlet and JEXPR pairs are
     * structural, while the EXPR pair is not.
     */
    private static final BracePair[] PAIRS = new BracePair[]{
            new BracePair(GhtmlTokenTypes.DIRECTIVE_START, GhtmlTokenTypes.DIRECTIVE_END, true),
            new BracePair(GhtmlTokenTypes.SCRIPTLET_START, GhtmlTokenTypes.SCRIPTLET_END, true),
            new BracePair(GhtmlTokenTypes.JEXPR_START, GhtmlTokenTypes.JEXPR_END, true),
            new BracePair(GhtmlTokenTypes.EXPR_START, GhtmlTokenTypes.EXPR_END, false),
    };

    @Override
    public BracePair @NotNull [] getPairs() {
        return PAIRS;
    }

    @Override
    public boolean isPairedBracesAllowedBeforeType(@NotNull IElementType lbraceType, @Nullable IElementType contextType) {
        // Returning true lets a closing delimiter be paired in before any following token type.
        return true;
    }

    @Override
    public int getCodeConstructStart(PsiFile file, int openingBraceOffset) {
        // The matched construct starts at the opening delimiter itself, not at any earlier text.
        return openingBraceOffset;
    }
}
