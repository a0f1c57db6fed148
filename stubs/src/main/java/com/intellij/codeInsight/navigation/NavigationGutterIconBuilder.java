/* Stand-in for the IntelliJ Platform class of this name: builds a related-item marker whose click goes to its targets. */
package com.intellij.codeInsight.navigation;

import com.intellij.codeInsight.daemon.RelatedItemLineMarkerInfo;
import com.intellij.openapi.editor.markup.GutterIconRenderer;
import com.intellij.psi.NavigatablePsiElement;
import com.intellij.psi.PsiElement;

import java.util.Collection;
import java.util.List;

import javax.swing.Icon;

import standin.Ide;

public final class NavigationGutterIconBuilder<T extends PsiElement> {
    private final Icon icon;
    private List<? extends T> targets = List.of();
    private String tooltip;

    private NavigationGutterIconBuilder(Icon icon) { this.icon = icon; }

    public static <T extends PsiElement> NavigationGutterIconBuilder<T> create(Icon icon) { return new NavigationGutterIconBuilder<>(icon); }

    public NavigationGutterIconBuilder<T> setTarget(T target) { return setTargets(List.of(target)); }

    public NavigationGutterIconBuilder<T> setTargets(Collection<? extends T> targets) {
        this.targets = List.copyOf(targets);
        return this;
    }

    public NavigationGutterIconBuilder<T> setTooltipText(String tooltipText) {
        this.tooltip = tooltipText;
        return this;
    }

    /** A click opens the one target, or offers the list of them (printed) when there are several. */
    public RelatedItemLineMarkerInfo<PsiElement> createLineMarkerInfo(PsiElement element) {
        List<? extends T> to = targets;
        String text = tooltip;
        return new RelatedItemLineMarkerInfo<>(element, element.getTextRange(), icon, e -> text, (event, e) -> {
            if (to.size() > 1) Ide.out().println("choose one of " + to.size() + " targets:");
            for (T t : to) {
                // A single target that is not a NavigatablePsiElement is only printed in this
                // stub, where the platform would still open it.
                if (to.size() == 1 && t instanceof NavigatablePsiElement n) n.navigate(true);
                else Ide.out().println("  " + Ide.position(t.getContainingFile().getVirtualFile(), t.getTextOffset()) + " " + Ide.describe(t));
            }
        }, GutterIconRenderer.Alignment.CENTER, to);
    }
}
