/*
 * Warns when a top-level variable declaration in a .ghtml document's Groovy tree reuses one of the
 * reserved binding names. The visitor ignores every element except Groovy variable declarations.
 * It then filters by the file's view provider and by scope through isTopLevel, and only after that
 * checks each declared variable's name against the reserved set. Each match is reported at that
 * variable's name identifier, so in a declaration with several variables only the offending names
 * are highlighted.
 */
package dev.spaceport.ghtml.reactive;

import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;

import dev.spaceport.ghtml.view.GhtmlFileViewProvider;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.groovy.lang.psi.GroovyFileBase;
import org.jetbrains.plugins.groovy.lang.psi.api.statements.GrVariable;
import org.jetbrains.plugins.groovy.lang.psi.api.statements.GrVariableDeclaration;
import org.jetbrains.plugins.groovy.lang.psi.api.statements.blocks.GrClosableBlock;
import org.jetbrains.plugins.groovy.lang.psi.api.statements.typedef.members.GrMethod;

/**
 * The Spaceport runtime provides a fixed set of binding names:
 * {@code out}, {@code client}, {@code data}, {@code prime},
 * {@code cookies}, {@code r}, {@code context}, {@code dock}. A top-level
 * declaration with one of these names shadows the binding, so the framework
 * value is no longer reachable under that name.
 *
 * <p>This inspection flags top-level declarations in {@code .ghtml} files whose
 * name collides with a reserved binding. Declarations inside a method or
 * closure body are not flagged.
 */
public final class SpaceportReservedShadowInspection extends LocalInspectionTool {

    /**
     * Membership is an exact, case-sensitive match, and Set.of throws at class initialisation on a
     * duplicate entry, so each name must appear once.
     */
    private static final Set<String> RESERVED = Set.of(
            "out", "client", "data", "prime", "cookies", "r", "context", "dock"
    );

    @Override
    public @NotNull PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean isOnTheFly) {
        return new PsiElementVisitor() {
            @Override
            public void visitElement(@NotNull PsiElement element) {
                // Every element handed to the visitor passes through here; anything that is not a
                // variable declaration returns after a single type test.
                if (!(element instanceof GrVariableDeclaration decl)) return;
                var file = decl.getContainingFile();
                // The view-provider test limits the warning to .ghtml documents, so the same
                // declaration in a plain Groovy script is never flagged.
                if (file == null || !(file.getViewProvider() instanceof GhtmlFileViewProvider)) return;

                if (!isTopLevel(decl)) return;

                // A single declaration such as def out = 1, data = 2 yields two variables and
                // therefore two separate warnings.
                for (GrVariable variable : decl.getVariables()) {
                    String name = variable.getName();
                    if (RESERVED.contains(name)) {
                        PsiElement anchor = variable.getNameIdentifierGroovy();
                        holder.registerProblem(
                                anchor,
                                "'" + name + "' shadows the Spaceport binding variable; the framework binding is unavailable under this name.",
                                ProblemHighlightType.WARNING
                        );
                    }
                }
            }
        };
    }

    /** True only when walking up from the declaration reaches the file root
     *  before crossing any closable block or method boundary — i.e. the
     *  declaration is part of the script's top-level scope. */
    private static boolean isTopLevel(@NotNull PsiElement declaration) {
        // Starts at the parent so that the declaration itself is never tested against the boundary
        // types.
        PsiElement cursor = declaration.getParent();
        while (cursor != null && !(cursor instanceof GroovyFileBase)) {
            if (cursor instanceof GrClosableBlock || cursor instanceof GrMethod) {
                return false;
            }
            cursor = cursor.getParent();
        }
        // Reaching a null parent without meeting a Groovy file means the element has no file root
        // above it, and that case counts as not top-level.
        return cursor instanceof GroovyFileBase;
    }
}
