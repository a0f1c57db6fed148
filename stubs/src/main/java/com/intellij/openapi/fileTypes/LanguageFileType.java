/* Stand-in for the IntelliJ Platform class of this name: a file type whose files are parsed as a language. */
package com.intellij.openapi.fileTypes;

import com.intellij.lang.Language;

public abstract class LanguageFileType implements FileType {
    private final Language language;

    protected LanguageFileType(Language language) { this(language, false); }
    protected LanguageFileType(Language language, boolean secondary) { this.language = language; }

    public final Language getLanguage() { return language; }
}
