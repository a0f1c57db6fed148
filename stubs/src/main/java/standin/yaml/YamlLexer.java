/* Stand-in IDE: the YAML lexer; SnakeYAML's scanner gives the tokens, the text between them is whitespace and comments. */
package standin.yaml;

import com.intellij.lexer.LexerBase;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.List;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.error.Mark;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.reader.StreamReader;
import org.yaml.snakeyaml.scanner.ScannerImpl;
import org.yaml.snakeyaml.tokens.Token;

final class YamlLexer extends LexerBase {
    private CharSequence buffer;
    private int end, index;
    private final List<IElementType> types = new ArrayList<>();
    private final List<Integer> bounds = new ArrayList<>();

    @Override public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
        this.buffer = buffer;
        this.end = endOffset;
        types.clear();
        bounds.clear();
        bounds.add(startOffset);
        String text = buffer.subSequence(startOffset, endOffset).toString();
        int[] offsets = charOffsets(text);
        int pos = 0;
        try {
            ScannerImpl scanner = new ScannerImpl(new StreamReader(text), new LoaderOptions());
            while (scanner.checkToken(new Token.ID[0])) {
                Token t = scanner.getToken();
                int s = offset(offsets, t.getStartMark()), e = offset(offsets, t.getEndMark());
                if (e <= s || s < pos) continue;
                gap(text, pos, s);
                add(YamlParserDefinition.token(t.getTokenId().name()), pos = e);
            }
        } catch (YAMLException unreadable) {
            // the rest is split as the text between tokens
        }
        // After a scanner error the rest of the text comes out only as whitespace, comment and
        // bad-character tokens, unlike the YAML plugin's lexer, which keeps giving its usual
        // tokens.
        gap(text, pos, text.length());
        index = 0;
    }

    /** Splits text the scanner passed over into whitespace, comments (# to the line end) and anything else. */
    private void gap(String text, int from, int to) {
        for (int i = from, j; i < to; i = j) {
            // Line breaks and indentation are plain whitespace here, where the YAML plugin's lexer
            // gives them their own EOL and INDENT tokens.
            IElementType type = text.charAt(i) == '#' ? YamlParserDefinition.COMMENT
                    : Character.isWhitespace(text.charAt(i)) ? TokenType.WHITE_SPACE : TokenType.BAD_CHARACTER;
            for (j = i + 1; j < to; j++) {
                char c = text.charAt(j);
                if (type == YamlParserDefinition.COMMENT ? c == '\n' || c == '\r'
                        : Character.isWhitespace(c) != (type == TokenType.WHITE_SPACE) || c == '#') break;
            }
            add(type, j);
        }
    }

    private void add(IElementType type, int end) {
        types.add(type);
        bounds.add(bounds.get(0) + end);
    }

    /** Char offsets of the code points SnakeYAML counts its marks in. */
    static int[] charOffsets(String text) {
        int[] offsets = new int[text.codePointCount(0, text.length()) + 1];
        int c = 0;
        for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) offsets[c++] = i;
        offsets[c] = text.length();
        return offsets;
    }

    static int offset(int[] offsets, Mark mark) { return offsets[Math.min(mark.getIndex(), offsets.length - 1)]; }

    @Override public int getState() { return 0; }
    @Override public IElementType getTokenType() { return index < types.size() ? types.get(index) : null; }
    @Override public int getTokenStart() { return bounds.get(index); }
    @Override public int getTokenEnd() { return bounds.get(index + 1); }
    @Override public void advance() { index++; }
    @Override public CharSequence getBufferSequence() { return buffer; }
    @Override public int getBufferEnd() { return end; }
}
