/* Stand-in for the IntelliJ Platform class of this name: a PSI file whose tree is parsed on first use from its content element type. */
package com.intellij.psi.impl.source;

import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;

import standin.FileElement;
import standin.Parsing;

public abstract class PsiFileImpl implements PsiFile {
    private final FileViewProvider viewProvider;
    private final Language language;
    private IElementType contentElementType;
    private FileElement tree;
    private PsiFile originalFile;

    protected PsiFileImpl(FileViewProvider viewProvider, Language language) {
        this.viewProvider = viewProvider;
        this.language = language;
    }

    public void setContentElementType(IElementType contentElementType) {
        this.contentElementType = contentElementType;
        tree = null;
    }

    public IElementType getContentElementType() {
        return contentElementType != null ? contentElementType
                : LanguageParserDefinitions.INSTANCE.forLanguage(language).getFileNodeType();
    }

    public void setOriginalFile(PsiFile originalFile) { this.originalFile = originalFile; }
    @Override public PsiFile getOriginalFile() { return originalFile != null ? originalFile : this; }

    @Override public FileElement getNode() {
        // The parsed tree is kept for the life of this file object until setContentElementType
        // clears it; nothing here reparses it after an edit, unlike the platform, which updates a
        // file's tree when its document is committed.
        if (tree == null) {
            tree = Parsing.parse(this, getContentElementType());
            tree.setPsi(this);
        }
        return tree;
    }

    @Override public Language getLanguage() { return language; }
    @Override public FileViewProvider getViewProvider() { return viewProvider; }
    @Override public FileType getFileType() { return viewProvider.getFileType(); }
    @Override public String toString() { return getClass().getSimpleName() + ":" + getName(); }
}
