/* Stand-in IDE: the bundled HTML and Groovy syntax highlighters, over the stand-in's own HTML and Groovy lexers. */
package standin.highlight;

import static com.intellij.openapi.editor.DefaultLanguageHighlighterColors.*;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterBase;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.tree.IElementType;

import java.util.Map;
import java.util.function.Supplier;

import standin.groovy.GroovyTokens;
import standin.html.HtmlLexer;
import standin.html.HtmlParserDefinition;

/**
 * Highlights only the token types in each map, each with a generic default color key, and ignores
 * the project and file. The bundled highlighters cover many more token types and use their own
 * language-specific keys.
 */
public final class Plain extends SyntaxHighlighterFactory {
    public static final Plain HTML = new Plain(HtmlLexer::new, Map.of(HtmlParserDefinition.START_TAG_START, MARKUP_TAG,
            HtmlParserDefinition.NAME, MARKUP_TAG, HtmlParserDefinition.TAG_END, MARKUP_TAG, HtmlParserDefinition.EMPTY_TAG_END, MARKUP_TAG,
            HtmlParserDefinition.END_TAG, MARKUP_TAG, HtmlParserDefinition.ATTRIBUTE_VALUE, STRING, HtmlParserDefinition.COMMENT, BLOCK_COMMENT));
    public static final Plain GROOVY = new Plain(GroovyTokens::new, Map.of(GroovyTokens.KEYWORD, KEYWORD, GroovyTokens.STRING, STRING,
            GroovyTokens.NUMBER, NUMBER, GroovyTokens.IDENTIFIER, IDENTIFIER, GroovyTokens.LINE_COMMENT, LINE_COMMENT,
            GroovyTokens.BLOCK_COMMENT, BLOCK_COMMENT));

    private final Supplier<Lexer> lexer;
    private final Map<IElementType, TextAttributesKey> keys;

    private Plain(Supplier<Lexer> lexer, Map<IElementType, TextAttributesKey> keys) {
        this.lexer = lexer;
        this.keys = keys;
    }

    @Override
    public SyntaxHighlighter getSyntaxHighlighter(Project project, VirtualFile virtualFile) {
        return new SyntaxHighlighterBase() {
            @Override public Lexer getHighlightingLexer() { return lexer.get(); }
            @Override public TextAttributesKey[] getTokenHighlights(IElementType t) { return pack(keys.get(t)); }
        };
    }
}
