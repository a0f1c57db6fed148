/*
 * Offers basic completion of Spaceport element names when the caret sits directly inside a GHTML
 * element tag. The constructor registers one provider with the platform. On each request the
 * provider asks GhtmlElements for the names visible from the caret's PSI element. It then adds one
 * lookup item per name, each with the element icon and an "element" type label.
 */
package dev.spaceport.ghtml.element;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.util.ProcessingContext;

import dev.spaceport.ghtml.psi.GhtmlElementTagImpl;
import dev.spaceport.project.SpaceportIcons;

import org.jetbrains.annotations.NotNull;

/**
 * Completes Spaceport element names inside a GHTML element tag using
 * {@link GhtmlElements#names(com.intellij.psi.PsiElement)}.
 */
public final class GhtmlCompletionContributor extends CompletionContributor {

    public GhtmlCompletionContributor() {
        // The pattern matches only a PSI element whose direct parent is the tag, so positions
        // nested deeper inside the tag get no suggestions from this contributor.
        extend(CompletionType.BASIC,
                PlatformPatterns.psiElement().withParent(GhtmlElementTagImpl.class),
                new CompletionProvider<>() {
                    @Override
                    protected void addCompletions(@NotNull CompletionParameters parameters,
                                                  @NotNull ProcessingContext context,
                                                  @NotNull CompletionResultSet result) {
                        // Names are looked up from the caret position, so the list depends on what
                        // GhtmlElements.names returns for that spot; an empty result simply adds
                        // no items.
                        for (String name : GhtmlElements.names(parameters.getPosition())) {
                            result.addElement(LookupElementBuilder.create(name)
                                    .withIcon(SpaceportIcons.ELEMENT)
                                    .withTypeText("element"));
                        }
                    }
                });
    }
}
