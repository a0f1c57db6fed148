/* Stand-in for the IntelliJ Platform class of this name: the position in the completion copy and the file it was made from. */
package com.intellij.codeInsight.completion;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public final class CompletionParameters {
    private final PsiElement position;
    private final PsiFile originalFile;
    private final CompletionType type;

    public CompletionParameters(PsiElement position, PsiFile originalFile, CompletionType type) {
        this.position = position;
        this.originalFile = originalFile;
        this.type = type;
    }

    public PsiElement getPosition() { return position; }
    public PsiFile getOriginalFile() { return originalFile; }
    public CompletionType getCompletionType() { return type; }
}
