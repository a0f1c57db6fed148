/* Stand-in IDE: the bundled YAML plugin's parser definition, over SnakeYAML (tokens from its scanner, nodes from its composer). */
package standin.yaml;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

import java.io.StringReader;
import java.util.EnumMap;
import java.util.Map;

import org.jetbrains.yaml.YAMLLanguage;
import org.jetbrains.yaml.psi.*;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.nodes.ScalarNode;
import org.yaml.snakeyaml.tokens.Token;

public final class YamlParserDefinition implements ParserDefinition {
    private static final Map<Token.ID, IElementType> TOKENS = new EnumMap<>(Token.ID.class);
    static {
        // Leaf types are named after SnakeYAML's token kinds, not the YAML plugin's own token
        // types such as its scalar-key, colon and sequence-marker tokens.
        for (Token.ID id : Token.ID.values()) TOKENS.put(id, new IElementType(id.toString(), YAMLLanguage.INSTANCE));
    }
    private static final IFileElementType FILE = new IFileElementType("YAML_FILE", YAMLLanguage.INSTANCE);
    static final IElementType COMMENT = TOKENS.get(Token.ID.Comment);
    static final IElementType DOCUMENT = type("DOCUMENT"), MAPPING = type("MAPPING"), KEY_VALUE = type("KEY_VALUE"),
            SEQUENCE = type("SEQUENCE"), SEQUENCE_ITEM = type("SEQUENCE_ITEM"), SCALAR = type("SCALAR"), ALIAS = type("ALIAS");

    private static IElementType type(String name) { return new IElementType(name, YAMLLanguage.INSTANCE); }

    /** The leaf type of a SnakeYAML token kind, e.g. "Scalar", "Value" (the ':'), "BlockEntry" (the '-'). */
    public static IElementType token(String id) { return TOKENS.get(Token.ID.valueOf(id)); }

    /** A scalar's value as SnakeYAML reads its text (quotes, escapes and folding resolved); the text if unreadable. */
    public static String scalarValue(String text) {
        try {
            return new Yaml().compose(new StringReader(text)) instanceof ScalarNode n ? n.getValue() : text;
        } catch (YAMLException e) {
            return text;
        }
    }

    @Override public Lexer createLexer(Project project) { return new YamlLexer(); }
    @Override public PsiParser createParser(Project project) { return new YamlParser(); }
    @Override public IFileElementType getFileNodeType() { return FILE; }
    @Override public TokenSet getCommentTokens() { return TokenSet.create(COMMENT); }
    @Override public TokenSet getStringLiteralElements() { return TokenSet.EMPTY; }
    @Override public PsiFile createFile(FileViewProvider viewProvider) { return new YAMLFile(viewProvider); }

    @Override public PsiElement createElement(ASTNode node) {
        return switch (node.getElementType().toString()) {
            case "DOCUMENT" -> new YAMLDocument(node);
            case "MAPPING" -> new YAMLMapping(node);
            case "KEY_VALUE" -> new YAMLKeyValue(node);
            case "SEQUENCE" -> new YAMLSequence(node);
            case "SEQUENCE_ITEM" -> new YAMLSequenceItem(node);
            case "SCALAR" -> new YAMLScalar(node);
            // An ALIAS node falls here as a plain value element, while the YAML plugin gives
            // aliases their own alias element.
            default -> new YAMLValue(node);
        };
    }
}
