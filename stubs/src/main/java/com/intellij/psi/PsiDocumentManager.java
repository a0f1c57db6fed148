/* Stand-in for the IntelliJ Platform class of this name: a new PSI is made for each document version, so committing has nothing left to do. */
package com.intellij.psi;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;

public final class PsiDocumentManager {
    private static final PsiDocumentManager INSTANCE = new PsiDocumentManager();

    private PsiDocumentManager() {}

    public static PsiDocumentManager getInstance(Project project) { return INSTANCE; }

    public void doPostponedOperationsAndUnblockDocument(Document document) {}
    public void commitDocument(Document document) {}
}
