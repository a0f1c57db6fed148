/* Stand-in for the IntelliJ Platform class of this name: a reference over a range of its element; rename goes through the element's manipulator. */
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;
import com.intellij.util.IncorrectOperationException;

public abstract class PsiReferenceBase<T extends PsiElement> implements PsiReference {
    private final T element;
    private final TextRange range;

    /**
     * The soft flag is dropped here, while the platform's class keeps it and reports it through
     * isSoft, which this stub lacks.
     */
    public PsiReferenceBase(T element, TextRange rangeInElement, boolean soft) {
        this.element = element;
        this.range = rangeInElement;
    }

    @Override public T getElement() { return element; }
    @Override public TextRange getRangeInElement() { return range; }
    @Override public String getCanonicalText() { return range.substring(element.getText()); }
    @Override public boolean isReferenceTo(PsiElement target) { return target != null && target == resolve(); }

    @Override public PsiElement handleElementRename(String newElementName) throws IncorrectOperationException {
        AbstractElementManipulator<T> manipulator = ElementManipulators.getManipulator(element);
        if (manipulator == null) throw new IncorrectOperationException("No manipulator for " + element);
        return manipulator.handleContentChange(element, range, newElementName);
    }
}
