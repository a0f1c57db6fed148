/* Stand-in for the IntelliJ Platform class of this name: the project's Java services (here the element factory). */
package com.intellij.psi;

import com.intellij.openapi.project.Project;

public final class JavaPsiFacade {
    private static final JavaPsiFacade INSTANCE = new JavaPsiFacade();
    private final PsiElementFactory factory = new PsiElementFactory();

    private JavaPsiFacade() {}

    public static JavaPsiFacade getInstance(Project project) { return INSTANCE; }

    public PsiElementFactory getElementFactory() { return factory; }
}
