/*
 * Supplies hover summaries and quick documentation for Spaceport element tags.
 * getCustomDocumentationElement redirects a caret position to its enclosing tag, so the other two
 * methods are handed the tag. Both check the fixed BUILTINS table first, using the lower-cased
 * name. Only names not in the table are resolved through GhtmlElements to a definition file.
 * generateDoc then lists that file's attributes from GhtmlElementAttributes, escaping every
 * inserted name for HTML.
 */
package dev.spaceport.ghtml.element;

import com.intellij.lang.documentation.AbstractDocumentationProvider;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import dev.spaceport.ghtml.psi.GhtmlElementTagImpl;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Quick documentation (Ctrl+Q / F1) for Spaceport element tags. Describes built-in generators
 * inline and, for custom elements, shows the resolved definition file and a best-effort list of
 * attributes the element accepts, resolved via {@link GhtmlElements#resolve}.
 */
public final class GhtmlElementDocumentationProvider extends AbstractDocumentationProvider {

    /**
     * Documentation of a built-in generator: its tag signature and a description (both HTML).
     */
    private record Builtin(String signature, String description) {
    }

    /**
     * Keys are lower case and looked up with the lower-cased tag name, so g:If and g:IF share an
     * entry. Signatures and descriptions are already HTML, with brackets written as entities, and
     * are inserted without further escaping.
     */
    private static final Map<String, Builtin> BUILTINS = Map.of(
            "repeat", new Builtin(
                    "&lt;g:repeat count=\"N\"&gt;",
                    "Repeats its body <code>count</code> times."),
            "flag", new Builtin(
                    "&lt;g:flag path=\"store#flagPath\"&gt;",
                    "Renders the Cargo flag at <code>store#flagPath</code> as a <code>&lt;hud-item&gt;</code>."),
            "if", new Builtin(
                    "&lt;g:if condition=\"…\"&gt;",
                    "Renders its body when the condition is truthy. The condition may be a variable "
                            + "(<code>${x}</code> or <code>$x</code>) or a flag (<code>store#path</code>)."),
            "else", new Builtin(
                    "&lt;g:else&gt;",
                    "Else branch; pairs with the preceding <code>&lt;g:if&gt;</code>/<code>&lt;g:elseif&gt;</code>."),
            "elseif", new Builtin(
                    "&lt;g:elseif condition=\"…\"&gt;",
                    "Else-if branch; same condition forms as <code>&lt;g:if&gt;</code>."),
            "each", new Builtin(
                    "&lt;g:each in=\"…\" var=\"name\"&gt;",
                    "Iterates the collection <code>in</code> (<code>${x}</code>, <code>$x</code>, or "
                            + "<code>store#path</code>), binding each item to <code>var</code> (default <code>it</code>)."));

    /**
     * Passing false for strict lets contextElement itself be returned when it is already a tag. A
     * null context, or one outside any tag, gives null.
     */
    @Override
    public @Nullable PsiElement getCustomDocumentationElement(Editor editor, PsiFile file,
                                                              @Nullable PsiElement contextElement, int targetOffset) {
        // We attach docs to GhtmlElementTagImpl, so just find the enclosing tag.
        return PsiTreeUtil.getParentOfType(contextElement, GhtmlElementTagImpl.class, false);
    }

    @Override
    public @Nullable String getQuickNavigateInfo(PsiElement element, PsiElement originalElement) {
        // Anything other than a tag gets no summary.
        if (!(element instanceof GhtmlElementTagImpl tag)) return null;
        Builtin builtin = BUILTINS.get(tag.getElementName().toLowerCase());
        if (builtin != null) {
            // Built-ins end here without any file resolution, and the name keeps the case the tag
            // reports rather than the lower-cased key.
            return "Spaceport built-in generator &lt;g:" + StringUtil.escapeXmlEntities(tag.getElementName()) + "&gt;";
        }
        // For custom elements the resolved file's name follows an arrow; a null result is shown as
        // (unresolved). As in generateDoc, the names are escaped, since the summary is shown as HTML.
        VirtualFile file = GhtmlElements.resolve(tag, tag.getElementName());
        return "Spaceport element &lt;g:" + StringUtil.escapeXmlEntities(tag.getElementName()) + "&gt;"
                + (file != null ? " → " + StringUtil.escapeXmlEntities(file.getName()) : " (unresolved)");
    }

    @Override
    public @Nullable String generateDoc(PsiElement element, @Nullable PsiElement originalElement) {
        if (!(element instanceof GhtmlElementTagImpl tag)) return null;

        String name = tag.getElementName();
        Builtin builtin = BUILTINS.get(name.toLowerCase());
        // Built-in docs come entirely from the table: a definition block holding the signature,
        // then the description and a fixed italic note.
        if (builtin != null) {
            return "<div class='definition'><pre>" + builtin.signature() + "</pre></div>"
                    + "<div class='content'>" + builtin.description()
                    + "<p><i>Built-in Spaceport generator.</i></div>";
        }

        // Resolution runs again on every documentation request; only the attribute list below is
        // cached, per definition file.
        VirtualFile file = GhtmlElements.resolve(tag, name);
        StringBuilder sb = new StringBuilder();
        // The tag name and the file name are escaped, so characters such as < or & in them display
        // literally instead of being read as markup.
        sb.append("<div class='definition'><pre>")
                .append("&lt;g:").append(StringUtil.escapeXmlEntities(name)).append("&gt;")
                .append("</pre></div>");
        sb.append("<div class='content'>");
        // Unresolved elements still get the signature block, with a fixed note in place of file
        // details.
        if (file == null) {
            sb.append("Unresolved Spaceport element.");
        } else {
            sb.append("Spaceport element &mdash; <code>")
                    .append(StringUtil.escapeXmlEntities(file.getName()))
                    .append("</code>");
            // The list comes from a regex scan of the definition file, so it is best-effort. An
            // empty list omits the Attributes paragraph entirely. Otherwise the joined string is
            // escaped as a whole, so [title, max-rows] renders as "title, max-rows".
            List<String> attrs = GhtmlElementAttributes.of(tag.getProject(), file);
            if (!attrs.isEmpty()) {
                sb.append("<p><b>Attributes:</b> ")
                        .append(StringUtil.escapeXmlEntities(String.join(", ", attrs)));
            }
        }
        // Closes the content div opened above, in both the resolved and unresolved branches.
        sb.append("</div>");
        return sb.toString();
    }
}
