/* Stand-in for the IntelliJ Platform class of this name: an inspection whose visitor reports problems into a holder. */
package com.intellij.codeInspection;

import com.intellij.psi.PsiElementVisitor;

public abstract class LocalInspectionTool {
    public PsiElementVisitor buildVisitor(ProblemsHolder holder, boolean isOnTheFly) { return new PsiElementVisitor() {}; }
}
