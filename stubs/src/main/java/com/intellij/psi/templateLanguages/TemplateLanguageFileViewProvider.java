/* Stand-in for the IntelliJ Platform interface of this name: a view provider with a template data language. */
package com.intellij.psi.templateLanguages;

import com.intellij.lang.Language;

public interface TemplateLanguageFileViewProvider {
    Language getTemplateDataLanguage();
}
