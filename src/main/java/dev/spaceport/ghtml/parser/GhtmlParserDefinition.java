/*
 * Plugs the GHTML lexer, the flat parser and the PSI classes into the platform's parsing pipeline.
 * The platform lexes with GhtmlLexer and feeds the tokens through a PsiBuilder into GhtmlParser.
 * It then calls createElement on each composite node that the parser produced, and wraps the whole
 * tree in a GhtmlFile. The definition holds no per-project state, so every call gets a new lexer
 * and parser.
 */
package dev.spaceport.ghtml.parser;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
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

import dev.spaceport.ghtml.GhtmlLanguage;
import dev.spaceport.ghtml.lexer.GhtmlLexer;
import dev.spaceport.ghtml.lexer.GhtmlTokenTypes;
import dev.spaceport.ghtml.psi.GhtmlCodeIslandImpl;
import dev.spaceport.ghtml.psi.GhtmlElementTagImpl;
import dev.spaceport.ghtml.psi.GhtmlElementTypes;
import dev.spaceport.ghtml.psi.GhtmlFile;

import org.jetbrains.annotations.NotNull;

public final class GhtmlParserDefinition implements ParserDefinition
{

    /**
     * One shared file node type, so the root that GhtmlParser closes is always tagged with the
     * GHTML language.
     */
    private static final IFileElementType FILE = new IFileElementType(GhtmlLanguage.INSTANCE);
    /**
     * PsiBuilder skips these token types as it does whitespace, so the parser loop never sees
     * them; it attaches them to the tree as plain leaves.
     */
    private static final TokenSet COMMENTS = TokenSet.create(
            GhtmlTokenTypes.COMMENT,
            GhtmlTokenTypes.SERVER_COMMENT);

    @NotNull
    @Override
    public Lexer createLexer(Project project)
    {
        return new GhtmlLexer();
    }

    @NotNull
    @Override
    public PsiParser createParser(Project project)
    {
        return new GhtmlParser();
    }

    @NotNull
    @Override
    public IFileElementType getFileNodeType()
    {
        return FILE;
    }

    @NotNull
    @Override
    public TokenSet getCommentTokens()
    {
        return COMMENTS;
    }

    @NotNull
    @Override
    public TokenSet getStringLiteralElements()
    {
        // With an empty set, no GHTML token is treated as a string literal by platform features
        // that ask for one.
        return TokenSet.EMPTY;
    }

    @NotNull
    @Override
    public PsiElement createElement(ASTNode node)
    {
        // Only the two node types the parser makes get their own PSI classes. Any other composite
        // node falls back to a plain wrapper, so this method never returns null.
        IElementType type = node.getElementType();
        if (type == GhtmlElementTypes.CODE_ISLAND) {
            return new GhtmlCodeIslandImpl(node);
        } else if (type == GhtmlElementTypes.ELEMENT_TAG) {
            return new GhtmlElementTagImpl(node);
        }

        return new ASTWrapperPsiElement(node);
    }

    @NotNull
    @Override
    public PsiFile createFile(@NotNull FileViewProvider viewProvider)
    {
        return new GhtmlFile(viewProvider);
    }
}
