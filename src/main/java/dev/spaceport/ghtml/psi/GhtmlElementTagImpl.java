/*
 * PSI class for a node that wraps a single element tag name. It exposes the tag name as a string,
 * and its text is rewritten by GhtmlElementTagManipulator.
 */
package dev.spaceport.ghtml.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.resolve.reference.ReferenceProvidersRegistry;

import org.jetbrains.annotations.NotNull;

/**
 * PSI element wrapping a GHTML custom element tag name (EL_TAG_NAME token).
 * <p>
 * Its text can be changed via {@link GhtmlElementTagManipulator}.
 */
public final class GhtmlElementTagImpl extends ASTWrapperPsiElement
{
    public GhtmlElementTagImpl(@NotNull ASTNode node)
    {
        super(node);
    }

    @NotNull
    public String getElementName()
    {
        // The whole node text is the name, since the node holds one EL_TAG_NAME leaf.
        return getText();
    }

    @Override
    public PsiReference getReference()
    {
        PsiReference[] references = getReferences();
        return references.length == 0 ? null : references[0];
    }

    @Override
    public PsiReference @NotNull [] getReferences()
    {
        return ReferenceProvidersRegistry.getReferencesFromProviders(this);
    }
}
