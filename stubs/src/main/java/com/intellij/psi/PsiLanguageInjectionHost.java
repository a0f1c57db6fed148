/* Stand-in for the IntelliJ Platform interface of this name: an element whose text another language can be injected into. */
package com.intellij.psi;

public interface PsiLanguageInjectionHost extends PsiElement {
    boolean isValidHost();
    PsiLanguageInjectionHost updateText(String text);
    LiteralTextEscaper<? extends PsiLanguageInjectionHost> createLiteralTextEscaper();
}
