/* Stand-in for the IntelliJ Platform class of this name: where a template expands. */
package com.intellij.codeInsight.template;

import com.intellij.psi.PsiFile;

public final class TemplateActionContext {
    private final PsiFile file;
    private final int offset;

    private TemplateActionContext(PsiFile file, int offset) {
        this.file = file;
        this.offset = offset;
    }

    public static TemplateActionContext expanding(PsiFile file, int offset) { return new TemplateActionContext(file, offset); }

    public PsiFile getFile() { return file; }
    public int getStartOffset() { return offset; }
}
