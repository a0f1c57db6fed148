/* Stand-in for the IntelliJ Platform class of this name: tree walks over PSI, in document order. */
package com.intellij.psi.util;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.util.Processor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PsiTreeUtil {
    private PsiTreeUtil() {}

    public static <T extends PsiElement> T getParentOfType(PsiElement element, Class<T> type, boolean strict) {
        PsiElement e = element == null || !strict ? element : element.getParent();
        while (e != null && !type.isInstance(e)) {
            if (e instanceof PsiFile) return null;
            e = e.getParent();
        }
        return type.cast(e);
    }

    /** The element and every descendant, depth first; stops when the processor returns false. */
    public static boolean processElements(PsiElement element, Processor<? super PsiElement> processor) {
        if (!processor.process(element)) return false;
        for (PsiElement child : element.getChildren()) {
            if (!processElements(child, processor)) return false;
        }
        return true;
    }

    /** Every descendant of the type (the element itself left out). */
    public static <T extends PsiElement> Collection<T> findChildrenOfType(PsiElement element, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (element == null) return out;
        for (PsiElement child : element.getChildren()) {
            processElements(child, e -> {
                if (type.isInstance(e)) out.add(type.cast(e));
                return true;
            });
        }
        return out;
    }
}
