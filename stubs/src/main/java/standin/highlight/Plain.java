/* Stand-in IDE: the bundled HTML and Groovy syntax highlighters: regex rules per lexer state. */
package standin.highlight;

import static com.intellij.openapi.editor.DefaultLanguageHighlighterColors.*;

import com.intellij.lang.Language;
import com.intellij.lang.html.HTMLLanguage;
import com.intellij.lexer.Lexer;
import com.intellij.lexer.LexerBase;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterBase;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.plugins.groovy.GroovyLanguage;

public final class Plain extends SyntaxHighlighterFactory {
    private static final String WS = "\\s+";
    /** HTML: text state 0, in a tag 1, after `=` 2. */
    public static final Plain HTML = new Plain(HTMLLanguage.INSTANCE, new Object[][]{
            {"<!--[\\s\\S]*?(-->|\\z)", "COMMENT", 0, BLOCK_COMMENT, "</?[A-Za-z!][\\w:.-]*", "TAG", 1, MARKUP_TAG, "[^<]+|<", "TEXT", 0, null},
            {WS, null, 1, null, "/?>", "TAG", 0, MARKUP_TAG, "=", "EQ", 2, null, "[^\\s=>/]+|/", "ATTRIBUTE_NAME", 1, MARKUP_ATTRIBUTE},
            {WS, null, 2, null, "/?>", "TAG", 0, MARKUP_TAG, "\"[^\"]*\"?|'[^']*'?|[^\\s>]+", "ATTRIBUTE_VALUE", 1, STRING}});
    public static final Plain GROOVY = new Plain(GroovyLanguage.INSTANCE, new Object[][]{{WS, null, 0, null,
            "//.*", "LINE_COMMENT", 0, LINE_COMMENT, "/\\*[\\s\\S]*?(\\*/|\\z)", "BLOCK_COMMENT", 0, BLOCK_COMMENT,
            "'''[\\s\\S]*?('''|\\z)|\"\"\"[\\s\\S]*?(\"\"\"|\\z)|'(\\\\.|[^'\\\\\\n])*'?|\"(\\\\.|[^\"\\\\\\n])*\"?", "STRING", 0, STRING,
            "\\d[\\w.]*", "NUMBER", 0, NUMBER, "(def|class|interface|enum|trait|extends|implements|import|package|static|final|public|private"
            + "|protected|void|return|new|if|else|for|while|do|switch|case|default|break|continue|try|catch|finally|throw|in|as"
            + "|instanceof|true|false|null|this|super|var|assert)\\b", "KEYWORD", 0, KEYWORD,
            "[A-Za-z_$][\\w$]*", "IDENTIFIER", 0, IDENTIFIER, "(?s).", "SIGN", 0, null}});

    private final Object[][] rules;
    private final Map<IElementType, TextAttributesKey> keys = new HashMap<>();

    /** Each state's rules, four items a rule: regex, token name (null: white space), next state, key. */
    private Plain(Language language, Object[][] rules) {
        this.rules = rules;
        for (Object[] state : rules) {
            for (int i = 0; i < state.length; i += 4) {
                IElementType type = state[i + 1] == null ? TokenType.WHITE_SPACE : new IElementType(language.getID().toUpperCase() + "_" + state[i + 1], language);
                state[i] = Pattern.compile((String) state[i]);
                state[i + 1] = type;
                if (state[i + 3] != null) keys.put(type, (TextAttributesKey) state[i + 3]);
            }
        }
    }

    @Override
    public SyntaxHighlighter getSyntaxHighlighter(Project project, VirtualFile virtualFile) {
        return new SyntaxHighlighterBase() {
            @Override public Lexer getHighlightingLexer() { return new RuleLexer(); }
            @Override public TextAttributesKey[] getTokenHighlights(IElementType t) { return pack(keys.get(t)); }
        };
    }

    private final class RuleLexer extends LexerBase {
        private CharSequence buf;
        private int start, stop, end, state;
        private IElementType type;

        @Override public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
            buf = buffer;
            stop = startOffset;
            end = endOffset;
            state = initialState;
            advance();
        }

        @Override public void advance() {
            start = stop;
            type = null;
            Object[] rule = rules[state];
            for (int i = 0; i < rule.length && start < end && type == null; i += 4) {
                Matcher m = ((Pattern) rule[i]).matcher(buf).region(start, end);
                if (m.lookingAt() && m.end() > start) {
                    stop = m.end();
                    type = (IElementType) rule[i + 1];
                    state = (Integer) rule[i + 2];
                }
            }
        }

        @Override public int getState() { return state; }
        @Override public IElementType getTokenType() { return type; }
        @Override public int getTokenStart() { return start; }
        @Override public int getTokenEnd() { return stop; }
        @Override public CharSequence getBufferSequence() { return buf; }
        @Override public int getBufferEnd() { return end; }
    }
}
