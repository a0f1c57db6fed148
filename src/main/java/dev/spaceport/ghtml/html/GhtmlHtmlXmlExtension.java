/*
 * Turns on the HTML-specific XML behaviour for a file only when its view provider is a
 * GhtmlFileViewProvider. The test checks the provider's class, not the file's language.
 */
package dev.spaceport.ghtml.html;

import com.intellij.psi.PsiFile;
import com.intellij.xml.HtmlXmlExtension;

import dev.spaceport.ghtml.view.GhtmlFileViewProvider;

import org.jetbrains.annotations.NotNull;

/**
 * Enables HTML-specific XML features for GHTML files, i.e. for any file whose view provider
 * is a {@link GhtmlFileViewProvider}.
 */
public final class GhtmlHtmlXmlExtension extends HtmlXmlExtension {

    @Override
    public boolean isAvailable(@NotNull PsiFile file) {
        // instanceof also admits subclasses of GhtmlFileViewProvider.
        return file.getViewProvider() instanceof GhtmlFileViewProvider;
    }
}
