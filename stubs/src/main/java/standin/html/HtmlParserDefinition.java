/* Stand-in IDE: the bundled HTML support's parser definition: each start tag a tag node with its attributes, all else leaves. */
package standin.html;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.html.HTMLLanguage;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

public final class HtmlParserDefinition implements ParserDefinition {
    static final IFileElementType FILE = new IFileElementType("HTML_FILE", HTMLLanguage.INSTANCE);
    public static final IElementType TAG = type("XML_TAG"), ATTRIBUTE = type("XML_ATTRIBUTE"),
            START_TAG_START = type("XML_START_TAG_START"), NAME = type("XML_NAME"), EQ = type("XML_EQ"),
            ATTRIBUTE_VALUE = type("XML_ATTRIBUTE_VALUE"), TAG_END = type("XML_TAG_END"),
            EMPTY_TAG_END = type("XML_EMPTY_ELEMENT_END"), END_TAG = type("XML_END_TAG"),
            TEXT_DATA = type("XML_DATA_CHARACTERS"), COMMENT = type("XML_COMMENT"), DECLARATION = type("XML_DECLARATION");

    private static IElementType type(String name) { return new IElementType(name, HTMLLanguage.INSTANCE); }

    @Override public Lexer createLexer(Project project) { return new HtmlLexer(); }
    @Override public PsiParser createParser(Project project) { return HtmlParserDefinition::parse; }
    @Override public IFileElementType getFileNodeType() { return FILE; }
    @Override public TokenSet getCommentTokens() { return TokenSet.create(COMMENT); }
    @Override public TokenSet getStringLiteralElements() { return TokenSet.create(ATTRIBUTE_VALUE); }
    @Override public PsiFile createFile(FileViewProvider viewProvider) { return new HtmlFile(viewProvider); }

    @Override public PsiElement createElement(ASTNode node) {
        if (node.getElementType() == TAG) return new HtmlTag(node);
        return node.getElementType() == ATTRIBUTE ? new HtmlAttribute(node) : new ASTWrapperPsiElement(node);
    }

    private static ASTNode parse(IElementType root, PsiBuilder builder) {
        PsiBuilder.Marker file = builder.mark();
        while (!builder.eof()) {
            if (builder.getTokenType() != START_TAG_START) {
                builder.advanceLexer();
                continue;
            }
            PsiBuilder.Marker tag = builder.mark();
            builder.advanceLexer();
            if (builder.getTokenType() == NAME) builder.advanceLexer();
            while (builder.getTokenType() == NAME || builder.getTokenType() == EQ || builder.getTokenType() == ATTRIBUTE_VALUE) {
                PsiBuilder.Marker attribute = builder.mark();
                boolean named = builder.getTokenType() == NAME;
                if (named) builder.advanceLexer();
                if (builder.getTokenType() == EQ) builder.advanceLexer();
                if (builder.getTokenType() == ATTRIBUTE_VALUE) builder.advanceLexer();
                if (named) attribute.done(ATTRIBUTE);
                else attribute.drop();
            }
            if (builder.getTokenType() == TAG_END || builder.getTokenType() == EMPTY_TAG_END) builder.advanceLexer();
            // The tag node covers only its start tag, leaving content and end tag as leaves beside
            // it, whereas the IDE's HTML parser nests them inside the element.
            tag.done(TAG);
        }
        file.done(root);
        return builder.getTreeBuilt();
    }
}
