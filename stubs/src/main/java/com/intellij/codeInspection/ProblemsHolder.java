/* Stand-in for the IntelliJ Platform class of this name: collects the problems an inspection's visitor reports in a file. */
package com.intellij.codeInspection;

import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.List;

public final class ProblemsHolder {
    /** A reported problem: its element, the range in it (null for all of it), message and highlight type. */
    public record Problem(PsiElement element, TextRange rangeInElement, String message, ProblemHighlightType type) {}

    private final List<Problem> results = new ArrayList<>();

    public ProblemsHolder(PsiFile file) {}

    public List<Problem> getResults() { return results; }

    public void registerProblem(PsiElement element, String message) {
        registerProblem(element, message, ProblemHighlightType.GENERIC_ERROR_OR_WARNING);
    }

    public void registerProblem(PsiElement element, String message, ProblemHighlightType type) {
        results.add(new Problem(element, null, message, type));
    }

    public void registerProblem(PsiElement element, TextRange rangeInElement, String message) {
        results.add(new Problem(element, rangeInElement, message, ProblemHighlightType.GENERIC_ERROR_OR_WARNING));
    }
}
