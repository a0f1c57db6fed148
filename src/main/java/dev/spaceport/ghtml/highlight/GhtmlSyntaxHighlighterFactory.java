/*
 * Supplies the base GhtmlSyntaxHighlighter wherever the platform asks for a plain syntax
 * highlighter, with a new one per call.
 */
package dev.spaceport.ghtml.highlight;

import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Returns a base {@link GhtmlSyntaxHighlighter}. The layered (HTML + Groovy) highlighter is supplied through {@link
 * dev.spaceport.ghtml.highlight.GhtmlEditorHighlighterProvider}.
 */
public final class GhtmlSyntaxHighlighterFactory extends SyntaxHighlighterFactory {

    @Override
    public @NotNull SyntaxHighlighter getSyntaxHighlighter(@Nullable Project project, @Nullable VirtualFile virtualFile) {
        // Project and file are ignored because the base highlighter colors only GHTML constructs
        // and needs neither.
        return new GhtmlSyntaxHighlighter();
    }
}
