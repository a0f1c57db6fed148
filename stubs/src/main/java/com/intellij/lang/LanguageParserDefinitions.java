/* Stand-in for the IntelliJ Platform class of this name: the registered parser definition of a language. */
package com.intellij.lang;

import java.util.List;

import standin.Plugin;

public final class LanguageParserDefinitions {
    public static final LanguageParserDefinitions INSTANCE = new LanguageParserDefinitions();

    private LanguageParserDefinitions() {}

    public ParserDefinition forLanguage(Language language) {
        List<ParserDefinition> all = Plugin.forLanguage("com.intellij.lang.parserDefinition", language, ParserDefinition.class);
        return all.isEmpty() ? null : all.get(0);
    }
}
