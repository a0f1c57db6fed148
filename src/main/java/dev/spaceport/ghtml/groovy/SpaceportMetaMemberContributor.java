/*
 * Makes Groovy resolution see the metaClass enhancements as real methods. For each resolve request
 * it reads the cached enhancement list and skips the work when the processor is not collecting
 * methods. It keeps only entries whose name matches the processor's name hint and whose receiver
 * fits the qualifier type. For each of those it builds a light method with the parameters and
 * return type, then hands it to the processor.
 */
package dev.spaceport.ghtml.groovy;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiEllipsisType;
import com.intellij.psi.PsiType;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.ElementClassHint;
import com.intellij.psi.scope.NameHint;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.util.InheritanceUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.groovy.lang.psi.impl.synthetic.GrLightMethodBuilder;
import org.jetbrains.plugins.groovy.lang.resolve.NonCodeMembersContributor;

/**
 * Registers the {@link SpaceportMetaEnhancements metaClass enhancements} as Groovy non-code
 * members so calls on runtime {@code metaClass} extensions resolve.
 *
 * A silent no-op when the project has no enhancements.
 */
public final class SpaceportMetaMemberContributor extends NonCodeMembersContributor {

    @Override
    public void processDynamicElements(@NotNull PsiType qualifierType,
                                       @NotNull PsiScopeProcessor processor,
                                       @NotNull PsiElement place,
                                       @NotNull ResolveState state) {
        List<SpaceportMetaEnhancements.Enhancement> enhancements =
                SpaceportMetaEnhancements.forProject(place.getProject());
        // Returning before any hint lookup keeps projects without enhancements at near-zero cost
        // per resolve.
        if (enhancements.isEmpty()) return;

        ElementClassHint classHint = processor.getHint(ElementClassHint.KEY);
        // Enhancements are only ever methods, so requests for fields, classes or variables are
        // skipped.
        if (classHint != null && !classHint.shouldProcess(ElementClassHint.DeclarationKind.METHOD)) {
            return;
        }
        NameHint nameHint = processor.getHint(NameHint.KEY);
        // A null name means the processor wants every candidate, such as for completion, so all
        // matching-receiver enhancements are offered.
        String wanted = nameHint == null ? null : nameHint.getName(state);

        for (SpaceportMetaEnhancements.Enhancement e : enhancements) {
            if (wanted != null && !wanted.equals(e.name())) continue;
            if (!receiverMatches(qualifierType, e.receiverFqn())) continue;

            // A fresh light method is built on every call; nothing is cached here beyond the
            // enhancement list.
            GrLightMethodBuilder method = new GrLightMethodBuilder(place.getManager(), e.name());
            for (SpaceportMetaEnhancements.Param p : e.params()) {
                if (p.vararg()) {
                    // ...args is Object[] — emit as PsiEllipsisType so Groovy's applicability
                    // check tolerates 0..N call-site args.
                    PsiType component = PsiType.getJavaLangObject(place.getManager(), place.getResolveScope());
                    method.addParameter(p.name(), new PsiEllipsisType(component));
                } else {
                    // The type is passed as an FQN string, so a parameter such as String regex
                    // becomes java.lang.String.
                    method.addParameter(p.name(), p.typeFqn());
                }
            }
            method.setReturnType(e.returnFqn(), place.getResolveScope());
            method.setOriginInfo("Spaceport metaClass");
            // The processor's return value is ignored, so every matching overload is always
            // offered.
            processor.execute(method, state);
        }
    }

    /** {@code java.lang.Object} receivers ({@code obj.foo}) match everywhere; otherwise the
     *  qualifier type must inherit from the declaring receiver. */
    private static boolean receiverMatches(@NotNull PsiType qualifierType, @NotNull String receiverFqn) {
        if ("java.lang.Object".equals(receiverFqn)) return true;
        // A String qualifier matches a java.lang.CharSequence? No: it matches only when it
        // inherits from the declared receiver, so ArrayList matches List, Integer matches Number,
        // and String never matches Map.
        return InheritanceUtil.isInheritor(qualifierType, receiverFqn);
    }

    @Nullable
    @Override
    protected String getParentClassName() {
        // No single parent class is named, so receiver filtering is left to receiverMatches.
        return null;
    }
}
