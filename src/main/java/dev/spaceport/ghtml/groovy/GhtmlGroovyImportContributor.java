/*
 * Feeds the Groovy resolver with imports declared in the template's directives. It walks the
 * direct directive-content children of the template tree and pulls every import attribute out with
 * a regex. It splits each value on semicolons or commas and turns each trimmed entry into a
 * regular or star import. Files whose view provider is not the template provider get an empty
 * list.
 */
package dev.spaceport.ghtml.groovy;

import com.intellij.lang.ASTNode;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.TokenSet;

import dev.spaceport.ghtml.GhtmlLanguage;
import dev.spaceport.ghtml.lexer.GhtmlTokenTypes;
import dev.spaceport.ghtml.view.GhtmlFileViewProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.groovy.lang.psi.GroovyFile;
import org.jetbrains.plugins.groovy.lang.resolve.imports.GrImportContributor;
import org.jetbrains.plugins.groovy.lang.resolve.imports.GroovyImport;
import org.jetbrains.plugins.groovy.lang.resolve.imports.RegularImport;
import org.jetbrains.plugins.groovy.lang.resolve.imports.StarImport;

/**
 * Supplies the {@code import="..."} attributes of a template's directives to the
 * injected Groovy file, so imported classes resolve inside the page's Groovy code.
 * Entries are separated by {@code ;} or {@code ,}; a trailing {@code .*} makes a
 * star import.
 */
public final class GhtmlGroovyImportContributor implements GrImportContributor {

    private static final TokenSet DIRECTIVES = TokenSet.create(GhtmlTokenTypes.DIRECTIVE_CONTENT);
    /**
     * Accepts single or double quotes. The loop below calls find repeatedly, so every import
     * attribute in a directive counts, not only the first.
     */
    private static final Pattern IMPORT = Pattern.compile("import\\s*=\\s*[\"']([^\"']*)[\"']");

    @Override
    public @NotNull List<GroovyImport> getFileImports(@NotNull GroovyFile file) {
        FileViewProvider provider = file.getViewProvider();
        if (!(provider instanceof GhtmlFileViewProvider)) return Collections.emptyList();
        PsiFile ghtml = provider.getPsi(GhtmlLanguage.INSTANCE);
        if (ghtml == null) return Collections.emptyList();
        List<GroovyImport> result = new ArrayList<>();
        for (ASTNode directive : ghtml.getNode().getChildren(DIRECTIVES)) {
            Matcher m = IMPORT.matcher(directive.getText());
            while (m.find()) {
                // For example, "java.util.*, a.B;;" gives a star import of java.util and a regular
                // import of a.B. The blank piece from the doubled semicolon is skipped.
                for (String entry : m.group(1).split("[;,]")) {
                    String fqn = entry.trim();
                    if (fqn.isEmpty()) continue;
                    // Dropping the last two characters leaves the package, so "java.util.*"
                    // becomes StarImport("java.util").
                    if (fqn.endsWith(".*")) result.add(new StarImport(fqn.substring(0, fqn.length() - 2)));
                    else result.add(new RegularImport(fqn));
                }
            }
        }
        return result;
    }
}
