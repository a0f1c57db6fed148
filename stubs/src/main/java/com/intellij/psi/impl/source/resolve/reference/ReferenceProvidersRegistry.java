/* Stand-in for the IntelliJ Platform class of this name: the references the registered contributors of an element's language give it. */
package com.intellij.psi.impl.source.resolve.reference;

import com.intellij.patterns.ElementPattern;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceContributor;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.List;

import standin.Plugin;

public final class ReferenceProvidersRegistry {
    private ReferenceProvidersRegistry() {}

    public static PsiReference[] getReferencesFromProviders(PsiElement element) {
        List<PsiReference> out = new ArrayList<>();
        PsiReferenceRegistrar registrar = new PsiReferenceRegistrar() {
            @Override public void registerReferenceProvider(ElementPattern<? extends PsiElement> pattern, PsiReferenceProvider provider) {
                if (pattern.accepts(element)) out.addAll(List.of(provider.getReferencesByElement(element, new ProcessingContext())));
            }
        };
        // Contributors run again on every call, and each provider is queried as soon as its
        // pattern is registered, whereas the platform builds each language's registrar once and
        // queries it afterwards.
        for (PsiReferenceContributor c : Plugin.forLanguage("com.intellij.psi.referenceContributor", element.getLanguage(), PsiReferenceContributor.class)) {
            c.registerReferenceProviders(registrar);
        }
        return out.toArray(PsiReference.EMPTY_ARRAY);
    }
}
