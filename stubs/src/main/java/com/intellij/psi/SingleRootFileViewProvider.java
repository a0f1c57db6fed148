/* Stand-in for the IntelliJ Platform class of this name: one language, one PSI file from its parser definition. */
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Set;

public class SingleRootFileViewProvider extends FileViewProvider {
    private final Language language;

    public SingleRootFileViewProvider(PsiManager manager, VirtualFile file, boolean eventSystemEnabled, Language language) {
        super(manager, file, eventSystemEnabled);
        this.language = language;
    }

    @Override public Language getBaseLanguage() { return language; }
    @Override public Set<Language> getLanguages() { return Set.of(language); }

    @Override protected PsiFile createFile(Language lang) {
        ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(lang);
        return definition == null ? null : definition.createFile(this);
    }
}
