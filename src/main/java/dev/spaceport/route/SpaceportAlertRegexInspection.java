/*
 * Inspection that visits every PSI element, keeps only Groovy annotations named Alert, and reports
 * the compile error message returned by SpaceportAlert.regexError. HTTP-form alerts and alerts
 * without a declared string value produce nothing, since regexError returns null for any value not
 * starting with '~'.
 */
package dev.spaceport.route;

import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiAnnotationMemberValue;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.groovy.lang.psi.api.auxiliary.modifiers.annotation.GrAnnotation;

/**
 * Flags an @Alert whose {@code ~regex} form does not compile. Reported on the annotation's
 * {@code value} attribute, or on the annotation itself when that attribute is missing.
 */
public final class SpaceportAlertRegexInspection extends LocalInspectionTool {

    @Override
    public @NotNull PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean isOnTheFly) {
        return new PsiElementVisitor() {
            @Override
            public void visitElement(@NotNull PsiElement element) {
                if (!(element instanceof GrAnnotation annotation)) return;
                // Matches the annotation by name directly rather than through
                // SpaceportAnnotations.find, because the visitor reaches annotations, not their
                // owners, so an @Alert anywhere is inspected.
                if (!SpaceportAnnotations.hasShortName(annotation, SpaceportAnnotations.ALERT)) return;

                String value = SpaceportAnnotations.stringValue(annotation);
                if (value == null) return;
                String error = SpaceportAlert.regexError(value);
                if (error == null) return;

                PsiAnnotationMemberValue anchorValue = annotation.findAttributeValue("value");
                PsiElement anchor = anchorValue != null ? anchorValue : annotation;
                holder.registerProblem(anchor, "Invalid @Alert regex: " + error);
            }
        };
    }
}
