/*
 * Gathers every code island of a GHTML file into one Groovy injection, so names declared in one
 * island are visible in later ones. Islands are visited in the order findChildrenOfType returns
 * them. Each becomes one place with a newline suffix, and only the first place carries the prefix
 * of page imports and the _ helper. startInjecting and doneInjecting must bracket the places, so
 * both run only when at least one island qualifies.
 */
package dev.spaceport.ghtml.inject;

import com.intellij.lang.ASTNode;
import com.intellij.lang.injection.MultiHostInjector;
import com.intellij.lang.injection.MultiHostRegistrar;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiTreeUtil;

import dev.spaceport.ghtml.lexer.GhtmlTokenTypes;
import dev.spaceport.ghtml.psi.GhtmlCodeIslandImpl;
import dev.spaceport.ghtml.psi.GhtmlFile;

import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.groovy.GroovyLanguage;

/**
 * Injects Groovy into the template's code islands as one multi-host injection, so all
 * islands of a file share a single Groovy scope.
 *
 * <p>Each non-empty {@link GhtmlCodeIslandImpl} becomes one place, followed by a newline.
 * The first place is preceded by the page imports and a shared {@code def _} helper.
 */
public final class GhtmlGroovyInjector implements MultiHostInjector {

    /** Directive bodies, scanned for page imports. */
    private static final TokenSet DIRECTIVES =
            TokenSet.create(GhtmlTokenTypes.DIRECTIVE_CONTENT);

    /** A {@code <%@ page import="a, b" %>} attribute value. */
    private static final Pattern IMPORT_ATTR =
            Pattern.compile("import\\s*=\\s*[\"']([^\"']*)[\"']");

    /** Helper definition appended to the injection prefix. */
    private static final String ACTION_HELPER = "def _(Closure __c) { __c }\n";

    @Override
    public @NotNull List<? extends Class<? extends PsiElement>> elementsToInjectIn() {
        return List.of(GhtmlFile.class);
    }

    @Override
    public void getLanguagesToInject(@NotNull MultiHostRegistrar registrar, @NotNull PsiElement context) {
        if (!(context instanceof GhtmlFile file)) {
            return;
        }
        Collection<GhtmlCodeIslandImpl> islands = PsiTreeUtil.findChildrenOfType(file, GhtmlCodeIslandImpl.class);
        String prefix = buildPrefix(file);
        boolean started = false;
        for (GhtmlCodeIslandImpl island : islands) {
            // Islands that cannot host an injection or have no text are skipped. If every island
            // is skipped, no injection is started at all.
            if (!island.isValidHost() || island.getTextLength() == 0) {
                continue;
            }
            if (!started) {
                registrar.startInjecting(GroovyLanguage.INSTANCE);
                // The first place alone carries the prefix, and the prefix is built before the
                // loop. The newline suffix keeps consecutive islands on separate Groovy lines, so
                // scriptlets holding a = 1 and b = 2 remain two statements.
                registrar.addPlace(prefix, "\n", island, TextRange.from(0, island.getTextLength()));
                started = true;
            } else {
                // A null prefix adds nothing between the previous island's newline and this
                // island's text.
                registrar.addPlace(null, "\n", island, TextRange.from(0, island.getTextLength()));
            }
        }
        if (started) {
            registrar.doneInjecting();
        }
    }

    /** The accumulated page imports plus the {@code def _} helper. */
    private static String buildPrefix(@NotNull GhtmlFile file) {
        StringBuilder sb = new StringBuilder();
        // getChildren inspects only direct children of the file node. A DIRECTIVE_CONTENT token
        // nested deeper in the tree contributes no imports.
        for (ASTNode directive : file.getNode().getChildren(DIRECTIVES)) {
            Matcher m = IMPORT_ATTR.matcher(directive.getText());
            while (m.find()) {
                // For import="java.util.*, java.io.File" the split yields two entries, giving
                // "import java.util.*" and "import java.io.File" lines. Semicolons also separate
                // entries, and blank pieces such as a trailing comma are dropped.
                for (String each : m.group(1).split("[;,]")) {
                    String imp = each.trim();
                    if (!imp.isEmpty()) {
                        sb.append("import ").append(imp).append('\n');
                    }
                }
            }
        }
        // The helper is always appended last, so the prefix is never empty even when the file has
        // no imports.
        return sb.append(ACTION_HELPER).toString();
    }
}
