/* Stand-in for the IntelliJ Platform class of this name: a gutter marker whose click leads to related elements (its targets). */
package com.intellij.codeInsight.daemon;

import com.intellij.openapi.editor.markup.GutterIconRenderer;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import java.util.Collection;
import java.util.List;
import java.util.function.Function;

import javax.swing.Icon;

public class RelatedItemLineMarkerInfo<T extends PsiElement> extends LineMarkerInfo<T> {
    private final List<PsiElement> targets;

    public RelatedItemLineMarkerInfo(T element, TextRange range, Icon icon, Function<? super T, String> tooltipProvider,
                                     GutterIconNavigationHandler<T> navHandler, GutterIconRenderer.Alignment alignment,
                                     Collection<? extends PsiElement> targets) {
        super(element, range, icon, tooltipProvider, navHandler, alignment, null);
        this.targets = List.copyOf(targets);
    }

    public List<PsiElement> getTargets() { return targets; }
}
