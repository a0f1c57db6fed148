/*
 * Hands the editor a layered GhtmlEditorHighlighter for each GHTML file it opens.
 */
package dev.spaceport.ghtml.highlight;

import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.editor.highlighter.EditorHighlighter;
import com.intellij.openapi.fileTypes.EditorHighlighterProvider;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Supplies a {@link GhtmlEditorHighlighter} for GHTML files opened in the editor. */
public final class GhtmlEditorHighlighterProvider implements EditorHighlighterProvider {

    @Override
    public EditorHighlighter getEditorHighlighter(
            @Nullable Project project,
            @NotNull FileType fileType,
            @Nullable VirtualFile virtualFile,
            @NotNull EditorColorsScheme colors) {
        // The file type argument is unused, and a new highlighter is built on every call. A null
        // project or file is passed straight on to the HTML and Groovy highlighter lookups.
        return new GhtmlEditorHighlighter(project, virtualFile, colors);
    }
}
