/* Stand-in IDE: a plain HTML tag scanner; start tags are split into name, attributes and ends, all else is one token a piece. */
package standin.html;

import com.intellij.lexer.LexerBase;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;

import static standin.html.HtmlParserDefinition.*;

public final class HtmlLexer extends LexerBase {
    private static final int TEXT = 0, IN_TAG = 1, VALUE = 2;
    private CharSequence buf;
    private int end, start, tokenEnd, state, tokenState;
    private IElementType type;

    @Override public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
        buf = buffer;
        end = endOffset;
        tokenEnd = startOffset;
        state = initialState;
        advance();
    }

    @Override public void advance() {
        start = tokenEnd;
        type = null;
        if (start >= end) return;
        char c = buf.charAt(start);
        if (c == '<') state = TEXT;
        tokenState = state;
        // A closing tag such as "</div>" is one END_TAG token here and a tag name is a NAME like
        // any attribute name, while the IDE's HTML lexer splits end tags into start, name and end
        // and gives tag names their own type.
        if (state == TEXT) {
            if (!markupAt(start)) {
                int i = start + 1;
                while (i < end && !markupAt(i)) i++;
                emit(TEXT_DATA, i, TEXT);
            } else if (at(start, "<!--")) emit(COMMENT, find("-->", start + 4), TEXT);
            else if (at(start, "</")) emit(END_TAG, find(">", start + 2), TEXT);
            else if (at(start, "<!") || at(start, "<?")) emit(DECLARATION, find(">", start + 2), TEXT);
            else emit(START_TAG_START, start + 1, IN_TAG);
        } else if (Character.isWhitespace(c)) {
            int i = start;
            while (i < end && Character.isWhitespace(buf.charAt(i))) i++;
            emit(TokenType.WHITE_SPACE, i, state);
        } else if (c == '>') emit(TAG_END, start + 1, TEXT);
        else if (at(start, "/>")) emit(EMPTY_TAG_END, start + 2, TEXT);
        else if (c == '=') emit(EQ, start + 1, VALUE);
        else if (state == VALUE && (c == '"' || c == '\'')) {
            // The quoted value is one token with its quotes, where the IDE's lexer gives the
            // quotes their own delimiter tokens.
            emit(ATTRIBUTE_VALUE, find(String.valueOf(c), start + 1), IN_TAG);
        } else emit(state == VALUE ? ATTRIBUTE_VALUE : NAME, Math.max(run(start), start + 1), IN_TAG);
    }

    private boolean markupAt(int i) {
        return buf.charAt(i) == '<' && i + 1 < end && (Character.isLetter(buf.charAt(i + 1)) || "/!?".indexOf(buf.charAt(i + 1)) >= 0);
    }

    private int run(int i) {
        while (i < end && !Character.isWhitespace(buf.charAt(i)) && "<>=/\"'".indexOf(buf.charAt(i)) < 0) i++;
        return i;
    }

    private boolean at(int i, String s) {
        return i + s.length() <= end && buf.subSequence(i, i + s.length()).toString().equals(s);
    }

    /** The offset after the next {@code s} from {@code from}, or the end. */
    private int find(String s, int from) {
        for (int i = from; i < end; i++) if (at(i, s)) return i + s.length();
        return end;
    }

    private void emit(IElementType t, int tokenEnd, int state) {
        type = t;
        this.tokenEnd = tokenEnd;
        this.state = state;
    }

    @Override public int getState() { return tokenState; }
    @Override public IElementType getTokenType() { return type; }
    @Override public int getTokenStart() { return start; }
    @Override public int getTokenEnd() { return tokenEnd; }
    @Override public CharSequence getBufferSequence() { return buf; }
    @Override public int getBufferEnd() { return end; }
}
