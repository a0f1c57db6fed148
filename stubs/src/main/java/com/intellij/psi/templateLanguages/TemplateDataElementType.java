/* Stand-in for the IntelliJ Platform class of this name. SKELETON: issue 3 fills in the view building. */
package com.intellij.psi.templateLanguages;

import com.intellij.lang.Language;
import com.intellij.lexer.Lexer;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;

import standin.FileElement;

public class TemplateDataElementType extends IFileElementType {
    public TemplateDataElementType(String debugName, Language language, IElementType templateElementType, IElementType outerElementType) {
        super(debugName, language);
    }

    protected Language getTemplateFileLanguage(TemplateLanguageFileViewProvider viewProvider) { return null; }

    protected boolean isInsertionToken(IElementType tokenType, CharSequence tokenText) { return false; }

    protected TemplateDataModifications collectTemplateModifications(CharSequence sourceCode, Lexer baseLexer) {
        throw new UnsupportedOperationException("issue 3");
    }

    protected TemplateDataModifications appendCurrentTemplateToken(int tokenEndOffset, CharSequence tokenText) {
        throw new UnsupportedOperationException("issue 3");
    }

    /** Stand-in: builds the view's tree over the text (the host's part). */
    public FileElement parseContents(PsiFile file, CharSequence text) {
        throw new UnsupportedOperationException("issue 3");
    }

    public interface OuterLanguageRangePatcher {
        String getTextForOuterLanguageInsertionRange(TemplateDataElementType type, CharSequence outerElementText);
    }
}
