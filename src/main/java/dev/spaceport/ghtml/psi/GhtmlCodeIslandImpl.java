/*
 * Makes each code-island node a host for language injection, so another language can be layered
 * over its text. Edits made through the injected text come back through updateText. That call goes
 * through the platform's manipulator lookup, and for this class the platform finds
 * GhtmlCodeIslandManipulator, which rewrites the island's leaf token.
 */
package dev.spaceport.ghtml.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.LiteralTextEscaper;
import com.intellij.psi.PsiLanguageInjectionHost;

import org.jetbrains.annotations.NotNull;

/**
 * PSI element that wraps an &lt;&lt; ... &gt;&gt; code island.
 * <p>
 * This class stores no state.
 * <p>
 * Implements {@link PsiLanguageInjectionHost} so IntelliJ's injection framework
 * can discover and process it.
 */
public final class GhtmlCodeIslandImpl extends ASTWrapperPsiElement
        implements PsiLanguageInjectionHost
{
    public GhtmlCodeIslandImpl(@NotNull ASTNode node)
    {
        super(node);
    }

    @Override
    public boolean isValidHost()
    {
        // Always true, so every island may host an injection, whatever text it holds.
        return true;
    }

    @Override
    public PsiLanguageInjectionHost updateText(@NotNull String text)
    {
        return ElementManipulators.handleContentChange(this, text);
    }

    @NotNull
    @Override
    public LiteralTextEscaper<GhtmlCodeIslandImpl> createLiteralTextEscaper()
    {
        // The simple escaper maps the injected text to the host text one character to one, so
        // offsets in the injected text equal offsets in the island.
        return LiteralTextEscaper.createSimple(this);
    }
}
