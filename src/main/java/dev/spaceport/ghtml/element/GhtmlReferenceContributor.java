/*
 * Registers a provider for GhtmlElementTagImpl PSI elements that gives each non-empty tag a single
 * GhtmlElementReference.
 */
package dev.spaceport.ghtml.element;

import com.intellij.patterns.PlatformPatterns;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.util.ProcessingContext;

import dev.spaceport.ghtml.psi.GhtmlElementTagImpl;

import org.jetbrains.annotations.NotNull;

/** Registers references for element tags in GHTML. */
public final class GhtmlReferenceContributor extends PsiReferenceContributor {

  @Override
  public void registerReferenceProviders(@NotNull PsiReferenceRegistrar registrar) {
    // The pattern already restricts the provider to GhtmlElementTagImpl, so the instanceof test
    // below mainly binds the tag for the reference constructor.
    registrar.registerReferenceProvider(
        PlatformPatterns.psiElement(GhtmlElementTagImpl.class),
        new PsiReferenceProvider() {
          @Override
          public PsiReference @NotNull [] getReferencesByElement(
              @NotNull PsiElement element, @NotNull ProcessingContext context) {
            // A zero-length tag gets no reference; the shared empty array is returned instead of
            // allocating one.
            if (element instanceof GhtmlElementTagImpl tag && tag.getTextLength() > 0) {
              return new PsiReference[] {new GhtmlElementReference(tag)};
            }
            return PsiReference.EMPTY_ARRAY;
          }
        });
  }
}
