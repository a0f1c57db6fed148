/*
 * Links a GHTML element tag to the Groovy file that defines it. resolve() asks GhtmlElements for
 * the file on every call. Renaming the target file feeds the new file name back into the tag text
 * in kebab case.
 */
package dev.spaceport.ghtml.element;

import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.util.IncorrectOperationException;

import dev.spaceport.ghtml.psi.GhtmlElementTagImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Navigates a Spaceport element tag to its Groovy definition, supports rename via
 * {@link #handleElementRename}, and is what {@link GhtmlElementReferenceSearcher} reports.
 */
public final class GhtmlElementReference extends PsiReferenceBase<GhtmlElementTagImpl> {

    public GhtmlElementReference(@NotNull GhtmlElementTagImpl element) {
        // The range covers the whole tag text. The true flag makes the reference soft, so the
        // platform does not flag an unresolved name as an error.
        super(element, new TextRange(0, element.getTextLength()), true);
    }

    @Override
    public @Nullable PsiElement resolve() {
        VirtualFile vf = GhtmlElements.resolve(getElement(), getElement().getElementName());
        return vf == null ? null : PsiManager.getInstance(getElement().getProject()).findFile(vf);
    }

    @Override
    public PsiElement handleElementRename(@NotNull String newElementName) throws IncorrectOperationException {
        // The rename arrives as a file name. The .groovy suffix is dropped only if present, and
        // the rest is converted to kebab case. The base implementation then rewrites the text
        // within this reference's range.
        String base = StringUtil.trimEnd(newElementName, ".groovy");
        return super.handleElementRename(GhtmlElements.toKebabCase(base));
    }
}
