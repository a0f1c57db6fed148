/*
 * This is the Groovy PSI file for a template. It sends both import-insertion entry points to the
 * page-directive helper instead of writing Groovy import statements. Both always return null, so
 * callers never receive a statement element. Null or empty names are ignored.
 */
package dev.spaceport.ghtml.groovy;

import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiClass;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.groovy.lang.psi.api.toplevel.imports.GrImportStatement;
import org.jetbrains.plugins.groovy.lang.psi.impl.GroovyFileImpl;

/**
 * The Groovy PSI of a ghtml file. Inserted imports are added to the
 * {@code <%@ page import %>} directive rather than to the Groovy tree, via
 * {@link GhtmlDirectiveImports}; no import statement is returned.
 */
public final class GhtmlGroovyFileImpl extends GroovyFileImpl {

    public GhtmlGroovyFileImpl(@NotNull FileViewProvider viewProvider) {
        super(viewProvider);
    }

    @Override
    public @Nullable GrImportStatement addImportForClass(@NotNull PsiClass aClass)
            throws IncorrectOperationException {
        // Qualified names can be null, for example for local or anonymous classes; such classes
        // are silently not imported.
        String fqn = aClass.getQualifiedName();
        if (fqn != null && !fqn.isEmpty()) GhtmlDirectiveImports.addImport(this, fqn);
        return null;
    }

    @Override
    public @Nullable GrImportStatement addImport(@NotNull GrImportStatement statement)
            throws IncorrectOperationException {
        String fqn = statement.getImportFqn();
        if (fqn != null && !fqn.isEmpty()) GhtmlDirectiveImports.addImport(this, fqn);
        return null;
    }
}
