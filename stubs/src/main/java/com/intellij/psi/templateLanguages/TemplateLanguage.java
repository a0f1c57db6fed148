/* Stand-in for the IntelliJ Platform interface of this name: marks a template language. */
package com.intellij.psi.templateLanguages;

public interface TemplateLanguage {
}
