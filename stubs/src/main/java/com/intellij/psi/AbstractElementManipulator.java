/* Stand-in for the IntelliJ Platform class of this name: rewrites a range of an element's text. */
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;
import com.intellij.util.IncorrectOperationException;

public abstract class AbstractElementManipulator<T extends PsiElement> {
    public abstract T handleContentChange(T element, TextRange range, String newContent) throws IncorrectOperationException;

    public T handleContentChange(T element, String newContent) throws IncorrectOperationException {
        return handleContentChange(element, getRangeInElement(element), newContent);
    }

    public TextRange getRangeInElement(T element) { return new TextRange(0, element.getTextLength()); }
}
