/* Stand-in for the IntelliJ Platform interface of this name: injects languages into hosts under elements of its classes. */
package com.intellij.lang.injection;

import com.intellij.psi.PsiElement;

import java.util.List;

public interface MultiHostInjector {
    List<? extends Class<? extends PsiElement>> elementsToInjectIn();
    void getLanguagesToInject(MultiHostRegistrar registrar, PsiElement context);
}
