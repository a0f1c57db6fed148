/*
 * Defines the element type that builds the HTML view of a GHTML file. It walks the GHTML lexer
 * once and sorts each token into kept HTML data or an erased outer range. The collected
 * modifications describe the text the HTML parser sees, with Groovy replaced by leaves of type
 * OUTER.
 */
package dev.spaceport.ghtml;

import com.intellij.lexer.Lexer;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.templateLanguages.TemplateDataElementType;
import com.intellij.psi.templateLanguages.TemplateDataModifications;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import dev.spaceport.ghtml.lexer.GhtmlTokenTypes;

import org.jetbrains.annotations.NotNull;

/**
 * HTML view: HTML chrome and EL-tag boundary tokens are template data (preserved), everything
 * else (Groovy) is outer (erased from the HTML PSI).
 *
 * <p>Built by hand rather than via {@link TemplateDataElementType#collectTemplateModifications}
 * so that {@link ProgressManager#checkCanceled()} is called every 1000 tokens.
 */
public final class GhtmlHtmlTemplateDataType extends TemplateDataElementType {
    /** Tokens that become HTML template data (everything else becomes outer). */
    private static final TokenSet HTML_DATA = TokenSet.create(
            GhtmlTokenTypes.TEMPLATE_HTML,
            GhtmlTokenTypes.EL_TAG_START,
            GhtmlTokenTypes.EL_TAG_NAME,
            GhtmlTokenTypes.EL_ENDTAG_START
    );

    public GhtmlHtmlTemplateDataType() {
        // TEMPLATE_HTML is passed as the template token type, but the override below decides what
        // is kept by HTML_DATA instead.
        super("GHTML_HTML_TEMPLATE_DATA", GhtmlLanguage.INSTANCE, GhtmlTokenTypes.TEMPLATE_HTML,
                GhtmlTemplateElementTypes.OUTER);
    }

    @Override
    protected @NotNull TemplateDataModifications collectTemplateModifications(@NotNull CharSequence chars,
                                                                              @NotNull Lexer lexer) {
        TemplateDataModifications modifications = new TemplateDataModifications();
        lexer.start(chars);
        // The count is incremented before the modulo, so cancellation is first checked at token
        // 1000, then 2000 and so on, never at token 0.
        int processed = 0;
        // A null token type marks the end of input, so empty text yields no modifications.
        while (lexer.getTokenType() != null) {
            if ((++processed % 1000) == 0) {
                ProgressManager.checkCanceled();
            }
            IElementType tokenType = lexer.getTokenType();
            if (HTML_DATA.contains(tokenType)) {
                // Kept tokens go through the base class helper with their end offset and text, so
                // EL tag pieces such as the tag name stay visible to the HTML parser.
                modifications.addAll(appendCurrentTemplateToken(lexer.getTokenEnd(), lexer.getTokenSequence()));
            } else {
                TextRange range = TextRange.create(lexer.getTokenStart(), lexer.getTokenEnd());
                // The whole token span is erased: Groovy text at offsets 10 to 25 becomes the
                // outer range [10, 25), and isInsertionToken decides whether it is an insertion
                // point.
                modifications.addOuterRange(range, isInsertionToken(tokenType, lexer.getTokenSequence()));
            }
            lexer.advance();
        }
        return modifications;
    }
}
