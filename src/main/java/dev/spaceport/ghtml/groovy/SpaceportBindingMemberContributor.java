/*
 * Makes template Groovy code see a fixed set of bare-name bindings as typed light variables, plus
 * a prime method that takes and returns a String. For each lookup in a template file it skips
 * qualified references. It then reads the processor's kind hint to decide whether variables,
 * methods or both are wanted, and the name hint to narrow to a single matching entry. Every
 * element is built anew on each call and passed straight to the processor; nothing is cached.
 */
package dev.spaceport.ghtml.groovy;

import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiType;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.ElementClassHint;
import com.intellij.psi.scope.NameHint;
import com.intellij.psi.scope.PsiScopeProcessor;

import dev.spaceport.ghtml.view.GhtmlFileViewProvider;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.groovy.lang.psi.api.statements.expressions.GrReferenceExpression;
import org.jetbrains.plugins.groovy.lang.psi.impl.synthetic.GrLightMethodBuilder;
import org.jetbrains.plugins.groovy.lang.psi.impl.synthetic.GrLightVariable;
import org.jetbrains.plugins.groovy.lang.resolve.NonCodeMembersContributor;

/**
 * Registers two kinds of members on the injected Groovy scope inside .ghtml
 * templates:
 *
 * <ul>
 *   <li>Bare-name bindings ({@code r}, {@code context}, {@code client}, {@code dock},
 *       {@code data}, {@code cookies}, {@code out}), synthesized as typed variables
 *       so they resolve and get autocomplete.</li>
 *   <li>The {@code prime(part)} helper, taking and returning a String.</li>
 * </ul>
 *
 * The action-DSL method {@code _} is handled by
 * {@link GhtmlUnderscoreMemberContributor}.
 */
public final class SpaceportBindingMemberContributor extends NonCodeMembersContributor {

    /**
     * Maps each binding name to a fully qualified type name. Map.of rejects duplicate keys during
     * class initialisation, and its iteration order is unspecified, so variables reach the
     * processor in no fixed order.
     */
    private static final Map<String, String> BINDINGS = Map.of(
        "r", "spaceport.computer.alerts.results.HttpResult",
        "context", "spaceport.communications.http.HttpContext",
        "client", "spaceport.personnel.Client",
        "dock", "spaceport.computer.memory.virtual.Cargo",
        "data", "java.util.Map",
        "cookies", "java.util.Map",
        "out", "java.io.PrintWriter"
    );

    @Override
    public void processDynamicElements(@NotNull PsiType qualifierType,
                                       @NotNull PsiScopeProcessor processor,
                                       @NotNull PsiElement place,
                                       @NotNull ResolveState state) {
        PsiFile file = place.getContainingFile();
        if (file == null) return;
        if (!(file.getViewProvider() instanceof GhtmlFileViewProvider)) return;
        // Only inject into bare-name scopes, not into qualified lookups like `r.json`.
        if (place instanceof GrReferenceExpression ref && ref.isQualified()) return;

        ElementClassHint hint = processor.getHint(ElementClassHint.KEY);
        // A null hint means every kind is accepted, so both flags are true and one call may
        // deliver all variables and prime together.
        boolean wantVariables = hint == null || hint.shouldProcess(ElementClassHint.DeclarationKind.VARIABLE);
        boolean wantMethods = hint == null || hint.shouldProcess(ElementClassHint.DeclarationKind.METHOD);

        NameHint nameHint = processor.getHint(NameHint.KEY);
        // The name hint is read once and used to filter both the bindings and prime.
        String wantedName = (nameHint != null) ? nameHint.getName(state) : null;

        if (wantVariables) {
            JavaPsiFacade facade = JavaPsiFacade.getInstance(place.getProject());
            for (Map.Entry<String, String> binding : BINDINGS.entrySet()) {
                // With the name "out", only that entry passes, so a single PrintWriter-typed
                // variable is built. Without a name hint, all seven bindings are built.
                if (wantedName != null && !wantedName.equals(binding.getKey())) continue;
                // The type is created by name in the element's resolve scope, so whether it
                // resolves depends on which libraries that scope can see.
                PsiType type = facade.getElementFactory()
                    .createTypeByFQClassName(binding.getValue(), place.getResolveScope());
                GrLightVariable variable = new GrLightVariable(place.getManager(),
                    binding.getKey(), type, file);
                variable.setOriginInfo("Spaceport binding");
                processor.execute(variable, state);
            }
        }

        if (wantMethods) {
            // Only the prime helper.
            if (wantedName == null || "prime".equals(wantedName)) {
                GrLightMethodBuilder prime = new GrLightMethodBuilder(place.getManager(), "prime");
                prime.addParameter("part", "java.lang.String");
                prime.setReturnType("java.lang.String", place.getResolveScope());
                prime.setOriginInfo("Spaceport binding");
                processor.execute(prime, state);
            }
        }
    }

    @Nullable
    @Override
    protected String getParentClassName() {
        return null;
    }
}
