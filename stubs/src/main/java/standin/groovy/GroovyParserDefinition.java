/* Stand-in IDE: the bundled Groovy plugin's parser definition; its parser builds the tree from Apache Groovy's AST of the text. */
package standin.groovy;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.plugins.groovy.GroovyLanguage;
import org.jetbrains.plugins.groovy.lang.psi.impl.GroovyFileImpl;

public final class GroovyParserDefinition implements ParserDefinition {
    public static final IFileElementType FILE = new IFileElementType("Groovy:FILE", GroovyLanguage.INSTANCE);

    @Override public Lexer createLexer(Project project) { return new GroovyTokens(); }
    @Override public PsiParser createParser(Project project) { return (root, builder) -> GroovyTree.build(root, builder.getOriginalText()); }
    @Override public IFileElementType getFileNodeType() { return FILE; }
    @Override public TokenSet getCommentTokens() { return TokenSet.create(GroovyTokens.LINE_COMMENT, GroovyTokens.BLOCK_COMMENT); }
    @Override public TokenSet getStringLiteralElements() { return TokenSet.create(GroovyTokens.STRING); }
    /** Nodes this parser made carry their PSI already; any other node gets a plain element. */
    @Override public PsiElement createElement(ASTNode node) { return new ASTWrapperPsiElement(node); }
    @Override public PsiFile createFile(FileViewProvider viewProvider) { return new GroovyFileImpl(viewProvider); }
}
