/* Stand-in for the IntelliJ Platform class of this name: the registered manipulator of an element's class (lang.elementManipulator forClass). */
package com.intellij.psi;

import com.intellij.util.IncorrectOperationException;

import standin.Plugin;

public final class ElementManipulators {
    private ElementManipulators() {}

    @SuppressWarnings("unchecked")
    public static <T extends PsiElement> AbstractElementManipulator<T> getManipulator(T element) {
        for (Class<?> c = element.getClass(); c != null; c = c.getSuperclass()) {
            for (Plugin.Ext e : Plugin.extensions("com.intellij.lang.elementManipulator")) {
                if (e.attr("forClass").equals(c.getName())) return (AbstractElementManipulator<T>) e.instance();
            }
        }
        return null;
    }

    /** Replaces the element's whole value range (the manipulator's range in it) with the text. */
    public static <T extends PsiElement> T handleContentChange(T element, String text) {
        AbstractElementManipulator<T> manipulator = getManipulator(element);
        if (manipulator == null) throw new IncorrectOperationException("No manipulator for " + element);
        return manipulator.handleContentChange(element, manipulator.getRangeInElement(element), text);
    }
}
