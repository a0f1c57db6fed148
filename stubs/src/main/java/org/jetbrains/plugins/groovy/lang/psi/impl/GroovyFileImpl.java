/* Stand-in for the Groovy plugin class of this name: a Groovy file; an added import is written as a line into its document. */
package org.jetbrains.plugins.groovy.lang.psi.impl;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.openapi.editor.Document;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.plugins.groovy.GroovyLanguage;
import org.jetbrains.plugins.groovy.lang.psi.GroovyFile;
import org.jetbrains.plugins.groovy.lang.psi.api.toplevel.imports.GrImportStatement;

import standin.groovy.GrPsi;

public class GroovyFileImpl extends PsiFileBase implements GroovyFile {
    public GroovyFileImpl(FileViewProvider viewProvider) { super(viewProvider, GroovyLanguage.INSTANCE); }

    @Override
    public GrImportStatement addImportForClass(PsiClass aClass) throws IncorrectOperationException {
        String fqn = aClass.getQualifiedName();
        if (fqn == null) throw new IncorrectOperationException("No qualified name: " + aClass);
        return insertImport(fqn);
    }

    @Override
    public GrImportStatement addImport(GrImportStatement statement) throws IncorrectOperationException {
        return insertImport(statement.getImportFqn());
    }

    /** Writes `import fqn` on a line after the package statement, else on the first line; returns it from the new tree. */
    private GrImportStatement insertImport(String fqn) {
        Document doc = getViewProvider().getDocument();
        PsiTreeUtil.findChildrenOfType(this, GrPsi.Package.class).stream().findFirst().ifPresentOrElse(
                pkg -> doc.insertString(pkg.getTextRange().getEndOffset(), "\n\nimport " + fqn),
                () -> doc.insertString(0, "import " + fqn + "\n"));
        PsiDocumentManager.getInstance(getProject()).commitDocument(doc);
        PsiFile now = getManager().findViewProvider(getVirtualFile()).getPsi(GroovyLanguage.INSTANCE);
        return now == null ? null : PsiTreeUtil.findChildrenOfType(now, GrImportStatement.class).stream()
                .filter(i -> fqn.equals(i.getImportFqn())).findFirst().orElse(null);
    }
}
