/* Stand-in for the IntelliJ Platform interface of this name: what a click on a gutter icon does. */
package com.intellij.codeInsight.daemon;

import com.intellij.psi.PsiElement;

import java.awt.event.MouseEvent;

@FunctionalInterface
public interface GutterIconNavigationHandler<T extends PsiElement> {
    void navigate(MouseEvent e, T elt);
}
