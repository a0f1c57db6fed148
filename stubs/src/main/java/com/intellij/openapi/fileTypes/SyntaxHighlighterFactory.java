/* Stand-in for the IntelliJ Platform class of this name: a language's syntax highlighter. */
package com.intellij.openapi.fileTypes;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import standin.Plugin;

public abstract class SyntaxHighlighterFactory {
    public abstract SyntaxHighlighter getSyntaxHighlighter(Project project, VirtualFile virtualFile);

    /** The highlighter of the first `lang.syntaxHighlighterFactory` registered for the language, or null. */
    public static SyntaxHighlighter getSyntaxHighlighter(Language language, Project project, VirtualFile file) {
        for (SyntaxHighlighterFactory f : Plugin.forLanguage("com.intellij.lang.syntaxHighlighterFactory", language, SyntaxHighlighterFactory.class)) {
            return f.getSyntaxHighlighter(project, file);
        }
        return null;
    }
}
