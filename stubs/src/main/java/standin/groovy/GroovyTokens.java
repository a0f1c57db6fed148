/* Stand-in IDE: the bundled Groovy plugin's tokens, plainly: whitespace, comments, strings, numbers, words, operators. */
package standin.groovy;

import com.intellij.lexer.LexerBase;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;

import java.util.Set;

import org.jetbrains.plugins.groovy.GroovyLanguage;

public final class GroovyTokens extends LexerBase {
    public static final IElementType IDENTIFIER = type("IDENTIFIER"), KEYWORD = type("KEYWORD"), STRING = type("STRING"),
            NUMBER = type("NUMBER"), LINE_COMMENT = type("LINE_COMMENT"), BLOCK_COMMENT = type("BLOCK_COMMENT"), SYMBOL = type("SYMBOL");
    static final Set<String> MODIFIERS = Set.of("public", "protected", "private", "static", "final", "abstract", "native",
            "synchronized", "transient", "volatile", "strictfp", "def", "var", "default");
    private static final Set<String> KEYWORDS = Set.of("as", "assert", "break",
            "case", "catch", "class", "const", "continue", "do", "else", "enum", "extends", "false", "finally", "for", "goto",
            "if", "implements", "import", "in", "instanceof", "interface", "new", "null", "package", "record", "return", "super",
            "switch", "this", "throw", "throws", "trait", "true", "try", "while", "void", "boolean", "byte", "char", "short",
            "int", "long", "float", "double");
    private static final String[] OPERATORS = {"==~", "<=>", "...", "..<", "?.", "*.", ".&", ".@", "->", "==", "!=", "<=", ">=",
            "&&", "||", "++", "--", "+=", "-=", "*=", "/=", "<<", "..", "=~", "?:", "**"};

    private CharSequence buf;
    private int start, stop, end;
    private IElementType type;

    private static IElementType type(String name) { return new IElementType("Groovy:" + name, GroovyLanguage.INSTANCE); }

    /** The end of the token starting at i (the text ending at end); its type goes to type[0]. */
    static int scan(CharSequence s, int i, int end, IElementType[] type) {
        char c = s.charAt(i);
        String rest = s.subSequence(i, Math.min(end, i + 3)).toString();
        int j = i + 1;
        if (Character.isWhitespace(c)) {
            while (j < end && Character.isWhitespace(s.charAt(j))) j++;
            type[0] = TokenType.WHITE_SPACE;
        } else if (rest.startsWith("//")) {
            while (j < end && s.charAt(j) != '\n') j++;
            type[0] = LINE_COMMENT;
        } else if (rest.startsWith("/*")) {
            int close = s.subSequence(0, end).toString().indexOf("*/", i + 2);
            j = close < 0 ? end : close + 2;
            type[0] = BLOCK_COMMENT;
        } else if (c == '\'' || c == '"') {
            String quote = rest.equals(c + "" + c + c) ? rest : c + "";
            j = i + quote.length();
            while (j < end && !s.subSequence(j, Math.min(end, j + quote.length())).toString().equals(quote)) {
                if (quote.length() == 1 && s.charAt(j) == '\n') break;
                j += s.charAt(j) == '\\' ? 2 : 1;
            }
            j = Math.min(end, j < end && s.charAt(j) == c ? j + quote.length() : j);
            type[0] = STRING;
        } else if (Character.isDigit(c)) {
            while (j < end && (Character.isLetterOrDigit(s.charAt(j)) || s.charAt(j) == '_'
                    || s.charAt(j) == '.' && j + 1 < end && Character.isDigit(s.charAt(j + 1)))) j++;
            type[0] = NUMBER;
        } else if (Character.isJavaIdentifierStart(c)) {
            while (j < end && Character.isJavaIdentifierPart(s.charAt(j))) j++;
            String word = s.subSequence(i, j).toString();
            // Every keyword and modifier word gets the one KEYWORD type here, whereas the Groovy
            // plugin's lexer gives each keyword its own token type.
            type[0] = KEYWORDS.contains(word) || MODIFIERS.contains(word) ? KEYWORD : IDENTIFIER;
        } else {
            for (String op : OPERATORS) if (rest.startsWith(op)) { j = i + op.length(); break; }
            type[0] = SYMBOL;
        }
        return j;
    }

    @Override
    public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
        buf = buffer;
        stop = startOffset;
        end = endOffset;
        advance();
    }

    @Override
    public void advance() {
        IElementType[] t = new IElementType[1];
        start = stop;
        stop = start < end ? scan(buf, start, end, t) : start;
        type = t[0];
    }

    @Override public int getState() { return 0; }
    @Override public IElementType getTokenType() { return type; }
    @Override public int getTokenStart() { return start; }
    @Override public int getTokenEnd() { return stop; }
    @Override public CharSequence getBufferSequence() { return buf; }
    @Override public int getBufferEnd() { return end; }
}
