/*
 * Builds the editor highlighter that colors GHTML in layers. The base GhtmlSyntaxHighlighter lexes
 * the whole file and colors the GHTML constructs. Spans of TEMPLATE_HTML and GROOVY_CODE tokens
 * are then handed to the platform's HTML and Groovy highlighters, which color the text inside
 * them.
 */
package dev.spaceport.ghtml.highlight;

import com.intellij.lang.html.HTMLLanguage;
import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.editor.ex.util.LayerDescriptor;
import com.intellij.openapi.editor.ex.util.LayeredLexerEditorHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import dev.spaceport.ghtml.lexer.GhtmlTokenTypes;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.groovy.GroovyLanguage;

/** Layered editor highlighter for GHTML files. */
public final class GhtmlEditorHighlighter extends LayeredLexerEditorHighlighter {

    public GhtmlEditorHighlighter(
            @Nullable Project project, @Nullable VirtualFile virtualFile, @NotNull EditorColorsScheme scheme) {
        super(new GhtmlSyntaxHighlighter(), scheme);
        SyntaxHighlighter html = SyntaxHighlighterFactory.getSyntaxHighlighter(HTMLLanguage.INSTANCE, project, virtualFile);
        // The lookup may return null when no highlighter is registered for the language. That
        // layer is then skipped, and such spans keep the empty attributes the base highlighter
        // gives them.
        if (html != null) {
            registerLayer(GhtmlTokenTypes.TEMPLATE_HTML, new LayerDescriptor(html, ""));
        }
        SyntaxHighlighter groovy = SyntaxHighlighterFactory.getSyntaxHighlighter(GroovyLanguage.INSTANCE, project, virtualFile);
        if (groovy != null) {
            registerLayer(GhtmlTokenTypes.GROOVY_CODE, new LayerDescriptor(groovy, ""));
        }
    }
}
