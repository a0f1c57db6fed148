/*
 * Adds a fully qualified name to a template's page-import directive by editing the document text,
 * not the Groovy tree. It finds the first matching directive with a regex, returns early if the
 * name is already listed, and otherwise appends the name or prepends a new directive. Postponed
 * PSI operations are flushed before the text is read, and the document is committed afterwards, so
 * the tree and the text stay in step.
 */
package dev.spaceport.ghtml.groovy;

import com.intellij.openapi.editor.Document;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiFile;

import dev.spaceport.ghtml.GhtmlLanguage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.plugins.groovy.lang.psi.GroovyFile;

/**
 * Owns the {@code <%@ page import="..." %>} text surgery: detecting an existing
 * import attribute and appending to it, or creating one.
 *
 * <p>Mutations are applied straight to the shared .ghtml {@link Document} rather
 * than to the Groovy tree, so the import lands in the template's own directive.
 */
final class GhtmlDirectiveImports {

    /**
     * Group 1 captures the quoted list. Only double quotes match, with import as the first
     * attribute after page, and only the first match in the text is ever edited.
     */
    private static final Pattern PAGE_IMPORT =
            Pattern.compile("<%@\\s*page\\s+import\\s*=\\s*\"([^\"]*)\"\\s*%>");

    /** Adds {@code fqn} to the file's {@code <%@ page import %>} directive,
     *  creating one at the top if none exists. No-op if already imported. */
    static void addImport(GroovyFile groovyTree, String fqn) {
        FileViewProvider provider = groovyTree.getViewProvider();
        PsiFile ghtml = provider.getPsi(GhtmlLanguage.INSTANCE);
        Document doc = provider.getDocument();
        if (ghtml == null || doc == null) return;
        PsiDocumentManager docs = PsiDocumentManager.getInstance(ghtml.getProject());
        docs.doPostponedOperationsAndUnblockDocument(doc);
        Matcher m = PAGE_IMPORT.matcher(doc.getText());
        if (m.find()) {
            String list = m.group(1).trim();
            // Splitting eats the whitespace around semicolons and commas, so "a.B ; c.D" yields
            // "a.B" and "c.D" and the exact comparison can succeed.
            for (String entry : list.split("\\s*[;,]\\s*")) {
                if (entry.equals(fqn)) return; // already imported
            }
            // An empty list gets no separator, so import="" becomes import="x.Y" rather than
            // import="; x.Y".
            String sep = list.isEmpty() ? "" : "; ";
            doc.insertString(m.end(1), sep + fqn); // before the closing quote
        } else {
            doc.insertString(0, "<%@ page import=\"" + fqn + "\" %>\n");
        }
        docs.commitDocument(doc);
    }

    private GhtmlDirectiveImports() {
    }
}
