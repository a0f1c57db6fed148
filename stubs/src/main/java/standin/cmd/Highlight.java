/* Stand-in IDE command `highlight FILE`: the editor highlighter's segments. */
package standin.cmd;

import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.editor.ex.util.LayeredLexerEditorHighlighter;
import com.intellij.openapi.editor.highlighter.EditorHighlighter;
import com.intellij.openapi.fileTypes.EditorHighlighterProvider;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Arrays;
import java.util.List;

import standin.Command;
import standin.FileTypes;
import standin.Ide;
import standin.Plugin;

public final class Highlight implements Command {
    static final EditorColorsScheme SCHEME = new EditorColorsScheme() { };

    @Override
    public void run(List<String> args) throws Exception {
        VirtualFile file = Ide.file(args.get(0));
        EditorHighlighter h = editorHighlighter(file);
        Ide.out().println(Ide.path(file) + ": " + (h == null ? "no highlighter" : h.getClass().getSimpleName()));
        if (h != null) print(h, Ide.document(file).getText(), "");
    }

    /** The file's editor highlighter over its text: from the provider registered for its file type, else over its language's syntax highlighter. */
    static EditorHighlighter editorHighlighter(VirtualFile file) throws Exception {
        var type = FileTypes.of(file);
        EditorHighlighter h = null;
        for (Plugin.Ext e : Plugin.extensions("com.intellij.editorHighlighterProvider")) {
            if (h == null && e.attr("filetype").equals(type.getName())) {
                h = ((EditorHighlighterProvider) e.instance()).getEditorHighlighter(Ide.project(), type, file, SCHEME);
            }
        }
        var plain = SyntaxHighlighterFactory.getSyntaxHighlighter(FileTypes.languageOf(file), Ide.project(), file);
        if (h == null && plain != null) h = new LayeredLexerEditorHighlighter(plain, SCHEME);
        if (h != null) h.setText(Ide.document(file).getText());
        return h;
    }

    static void print(EditorHighlighter h, String text, String indent) {
        h.setText(text);
        for (var s : h.segments()) {
            Ide.out().println(indent + "(" + s.start() + "," + s.end() + ") " + (s.layer() == null ? "" : s.layer() + " > ") + s.token()
                    + " " + Ide.quote(text.substring(s.start(), s.end())) + " " + Arrays.toString(s.keys()));
        }
    }
}
