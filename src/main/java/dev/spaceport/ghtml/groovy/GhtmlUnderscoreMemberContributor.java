/*
 * Offers a synthetic method named _ to name resolution in the Groovy code of template files. The
 * method takes one Closure parameter named action and returns Closure. Because no parent class is
 * given, the contributor is consulted for any qualifier type. It filters by the view provider of
 * the containing file, then by the processor's kind and name hints, and finally hands a freshly
 * built light method to the processor.
 */
package dev.spaceport.ghtml.groovy;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiType;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.ElementClassHint;
import com.intellij.psi.scope.NameHint;
import com.intellij.psi.scope.PsiScopeProcessor;

import dev.spaceport.ghtml.view.GhtmlFileViewProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.groovy.lang.psi.impl.synthetic.GrLightMethodBuilder;
import org.jetbrains.plugins.groovy.lang.resolve.NonCodeMembersContributor;

/**
 * Registers the Spaceport action-DSL member inside .ghtml Groovy scripts: a
 * method named {@code _} whose single parameter is a closure and which returns
 * a closure. It is offered for any receiver type, gated to .ghtml files.
 */
public final class GhtmlUnderscoreMemberContributor extends NonCodeMembersContributor {

    @Override
    public void processDynamicElements(@NotNull PsiType qualifierType,
                                       @NotNull PsiScopeProcessor processor,
                                       @NotNull PsiElement place,
                                       @NotNull ResolveState state) {
        PsiFile file = place.getContainingFile();
        if (file == null) return;
        if (!(file.getViewProvider() instanceof GhtmlFileViewProvider)) return;

        ElementClassHint hint = processor.getHint(ElementClassHint.KEY);
        // A missing hint means the processor takes any declaration kind, so only an explicit
        // refusal of methods stops here.
        if (hint != null && !hint.shouldProcess(ElementClassHint.DeclarationKind.METHOD)) return;

        NameHint nameHint = processor.getHint(NameHint.KEY);
        String wantedName = (nameHint != null) ? nameHint.getName(state) : null;
        // A null name means no name filter, so the method is offered. Any other name than _ cannot
        // match, so building the method is skipped.
        if (wantedName != null && !"_".equals(wantedName)) return;

        GrLightMethodBuilder method = new GrLightMethodBuilder(place.getManager(), "_");
        method.addParameter("action", "groovy.lang.Closure");
        method.setReturnType("groovy.lang.Closure", place.getResolveScope());
        // The origin text marks where the synthetic method came from, since it has no source
        // declaration.
        method.setOriginInfo("Spaceport action closure");
        processor.execute(method, state);
    }

    @Nullable
    @Override
    protected String getParentClassName() {
        // Not tied to a specific base class — we gate on file scope instead.
        return null;
    }
}
