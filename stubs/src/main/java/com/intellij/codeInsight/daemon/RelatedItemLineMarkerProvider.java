/* Stand-in for the IntelliJ Platform class of this name: its markers come from collectNavigationMarkers, element by element. */
package com.intellij.codeInsight.daemon;

import com.intellij.psi.PsiElement;

import java.util.Collection;
import java.util.List;

public abstract class RelatedItemLineMarkerProvider implements LineMarkerProvider {
    @Override public LineMarkerInfo<?> getLineMarkerInfo(PsiElement element) { return null; }

    @Override public void collectSlowLineMarkers(List<? extends PsiElement> elements, Collection<? super LineMarkerInfo<?>> result) {
        for (PsiElement element : elements) collectNavigationMarkers(element, result);
    }

    protected void collectNavigationMarkers(PsiElement element, Collection<? super RelatedItemLineMarkerInfo<?>> result) {}
}
