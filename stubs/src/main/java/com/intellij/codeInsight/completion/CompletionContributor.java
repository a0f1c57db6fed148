/* Stand-in for the IntelliJ Platform class of this name: providers registered with extend, run for positions their pattern accepts. */
package com.intellij.codeInsight.completion;

import com.intellij.patterns.ElementPattern;
import com.intellij.psi.PsiElement;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.List;

public abstract class CompletionContributor {
    private record Extension(CompletionType type, ElementPattern<? extends PsiElement> place, CompletionProvider<CompletionParameters> provider) {}

    private final List<Extension> extensions = new ArrayList<>();

    public final void extend(CompletionType type, ElementPattern<? extends PsiElement> place, CompletionProvider<CompletionParameters> provider) {
        extensions.add(new Extension(type, place, provider));
    }

    public void fillCompletionVariants(CompletionParameters parameters, CompletionResultSet result) {
        for (Extension e : extensions) {
            if (e.type == parameters.getCompletionType() && e.place.accepts(parameters.getPosition())) {
                // The provider gets a new empty context here; the platform passes the context the
                // pattern filled while matching.
                e.provider.addCompletions(parameters, new ProcessingContext(), result);
            }
        }
    }
}
