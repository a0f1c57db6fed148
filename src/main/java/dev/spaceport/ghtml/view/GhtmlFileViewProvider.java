/*
 * Lets the IDE parse one .ghtml document three ways, so each language's tooling sees its own tree
 * over the same text. GHTML is the base language and HTML is reported as the template-data
 * language. Groovy is added as a third tree. createFile builds one file per language in the set.
 * The HTML and Groovy files have their content element type narrowed to the template-data element
 * types, so each parses only its own slice, while the host tree uses its parser definition
 * unchanged.
 */
package dev.spaceport.ghtml.view;

import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.html.HTMLLanguage;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.MultiplePsiFilesPerDocumentFileViewProvider;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.templateLanguages.TemplateLanguageFileViewProvider;

import dev.spaceport.ghtml.GhtmlLanguage;
import dev.spaceport.ghtml.GhtmlTemplateElementTypes;
import dev.spaceport.ghtml.groovy.GhtmlGroovyFileImpl;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.groovy.GroovyLanguage;

/**
 * A {@link MultiplePsiFilesPerDocumentFileViewProvider} that registers
 * three parallel PSI trees for the same {@code .ghtml} document:
 *
 * <ul>
 *   <li>the {@link GhtmlLanguage} host tree,</li>
 *   <li>the {@link HTMLLanguage} template-data tree,</li>
 *   <li>the {@link GroovyLanguage} tree, backed by a {@link GhtmlGroovyFileImpl}.</li>
 * </ul>
 */
public final class GhtmlFileViewProvider extends MultiplePsiFilesPerDocumentFileViewProvider implements TemplateLanguageFileViewProvider {

    /**
     * createFile has a branch for each of these three languages and returns null for any other.
     */
    private static final Set<Language> LANGUAGES = Set.of(
            GhtmlLanguage.INSTANCE,
            HTMLLanguage.INSTANCE,
            GroovyLanguage.INSTANCE
    );

    public GhtmlFileViewProvider(@NotNull PsiManager manager, @NotNull VirtualFile virtualFile, boolean eventSystemEnabled) {
        super(manager, virtualFile, eventSystemEnabled);
    }

    @Override
    public @NotNull Language getBaseLanguage() {
        return GhtmlLanguage.INSTANCE;
    }

    @Override
    public @NotNull Language getTemplateDataLanguage() {
        return HTMLLanguage.INSTANCE;
    }

    @Override
    public @NotNull Set<Language> getLanguages() {
        return LANGUAGES;
    }

    @Override
    protected @NotNull MultiplePsiFilesPerDocumentFileViewProvider cloneInner(@NotNull VirtualFile copy) {
        // Copies always pass false for eventSystemEnabled, whatever the original provider was
        // created with.
        return new GhtmlFileViewProvider(getManager(), copy, false);
    }

    @Override
    protected @Nullable PsiFile createFile(@NotNull Language lang) {
        final ParserDefinition parserDefinition = LanguageParserDefinitions.INSTANCE.forLanguage(lang);

        // Without a registered parser definition no tree is built, so null is returned even for
        // the Groovy branch, which does not itself use the definition.
        if (parserDefinition == null) {
            return null;
        } else if (lang == getTemplateDataLanguage()) {
            // The HTML tree parses only the template-data element type.
            PsiFileImpl file = (PsiFileImpl) parserDefinition.createFile(this);
            // The cast assumes the HTML parser definition returns a PsiFileImpl, because
            // setContentElementType is only available on that implementation class.
            file.setContentElementType(GhtmlTemplateElementTypes.HTML_TEMPLATE_DATA);
            return file;
        } else if (lang == GroovyLanguage.INSTANCE) {
            // Groovy uses a dedicated file class instead of the parser definition's file, and its
            // content is limited to the Groovy template-data element type.
            GhtmlGroovyFileImpl file = new GhtmlGroovyFileImpl(this);
            file.setContentElementType(GhtmlTemplateElementTypes.GROOVY_TEMPLATE_DATA);
            return file;
        } else if (lang == GhtmlLanguage.INSTANCE) {
            return parserDefinition.createFile(this);
        }
        return null;
    }
}
