/*
 * Walks every PSI element and, for each element tag that is neither reserved nor prefixed, asks
 * GhtmlElements.resolve for a backing Groovy file, reporting a weak warning when none exists.
 */
package dev.spaceport.ghtml.element;

import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;

import dev.spaceport.ghtml.psi.GhtmlElementTagImpl;

import org.jetbrains.annotations.NotNull;

/** Flags {@code <Name>} tags that resolve to no element Groovy file. */
public final class GhtmlUnresolvedElementInspection extends LocalInspectionTool {

  @Override
  public @NotNull PsiElementVisitor buildVisitor(
      @NotNull ProblemsHolder holder, boolean isOnTheFly) {
    return new PsiElementVisitor() {
      @Override
      public void visitElement(@NotNull PsiElement element) {
        if (element instanceof GhtmlElementTagImpl tag) {
          String name = tag.getElementName();
          // Reserved names are compared in lower case, so <Each> and <IF> are skipped like each
          // and if, while <g:prime> is skipped by its colon.
          String lower = name.toLowerCase();
          // A prefixed tag or a reserved generator/framework tag isn't a component.
          if (name.isEmpty()
              || name.contains(":")
              || GhtmlElements.BUILTIN_GENERATORS.contains(lower)
              || GhtmlElements.FRAMEWORK_TAGS.contains(lower)) return;
          // Resolution is case-insensitive.
          if (GhtmlElements.resolve(tag, name) == null) {
            // Without a launchpad/elements directory every remaining tag is reported, since
            // resolve then returns null.
            holder.registerProblem(
                tag,
                "Cannot resolve Spaceport element '" + name + "'",
                ProblemHighlightType.WEAK_WARNING);
          }
        }
      }
    };
  }
}
