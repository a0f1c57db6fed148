/*
 * Suppresses unused-declaration warnings for launchpad methods. isImplicitUsage answers true only
 * for a PsiMethod that SpaceportAnnotations.find reports as carrying Alert or Bind, under the same
 * short-name rule the other route classes use.
 */
package dev.spaceport.route;

import com.intellij.codeInsight.daemon.ImplicitUsageProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiMethod;

import org.jetbrains.annotations.NotNull;

/**
 * Treats {@code @Alert}/{@code @Bind} launchpad methods as used so the IDE doesn't report them as
 * unused. Only methods are flagged; annotations on classes, fields and parameters are left to the
 * default analysis.
 */
public final class SpaceportImplicitUsageProvider implements ImplicitUsageProvider {

    @Override
    public boolean isImplicitUsage(@NotNull PsiElement element) {
        if (element instanceof PsiMethod method) {
            return SpaceportAnnotations.find(method, SpaceportAnnotations.ALERT) != null
                    || SpaceportAnnotations.find(method, SpaceportAnnotations.BIND) != null;
        }
        return false;
    }

    @Override
    public boolean isImplicitRead(@NotNull PsiElement element) {
        // This provider marks no fields or variables, so it answers false to both read and write.
        return false;
    }

    @Override
    public boolean isImplicitWrite(@NotNull PsiElement element) {
        return false;
    }
}
