/* Stand-in for the IntelliJ Platform class of this name: a gutter marker on an element, with its icon, tooltip and click handler. */
package com.intellij.codeInsight.daemon;

import com.intellij.openapi.editor.markup.GutterIconRenderer;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import java.util.function.Function;
import java.util.function.Supplier;

import javax.swing.Icon;

public class LineMarkerInfo<T extends PsiElement> {
    public final int startOffset;
    public final int endOffset;
    private final T element;
    private final Icon icon;
    private final Function<? super T, String> tooltipProvider;
    private final GutterIconNavigationHandler<T> navigationHandler;

    /**
     * The alignment and accessible-name arguments are dropped here; the platform keeps both for
     * the gutter icon.
     */
    public LineMarkerInfo(T element, TextRange range, Icon icon, Function<? super T, String> tooltipProvider,
                          GutterIconNavigationHandler<T> navHandler, GutterIconRenderer.Alignment alignment,
                          Supplier<String> accessibleNameProvider) {
        this.element = element;
        this.startOffset = range.getStartOffset();
        this.endOffset = range.getEndOffset();
        this.icon = icon;
        this.tooltipProvider = tooltipProvider;
        this.navigationHandler = navHandler;
    }

    public T getElement() { return element; }
    public Icon getIcon() { return icon; }
    public String getLineMarkerTooltip() { return tooltipProvider == null ? null : tooltipProvider.apply(element); }
    public GutterIconNavigationHandler<T> getNavigationHandler() { return navigationHandler; }
}
