/* Stand-in for the Groovy plugin class of this name: a variable made by code, with a type and a place to navigate to. */
package org.jetbrains.plugins.groovy.lang.psi.impl.synthetic;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiType;

import standin.groovy.LightElement;

public class GrLightVariable extends LightElement {
    private final PsiType type;
    private final PsiElement navigationElement;

    public GrLightVariable(PsiManager manager, String name, PsiType type, PsiElement navigationElement) {
        super(manager, name);
        this.type = type;
        this.navigationElement = navigationElement;
    }

    public PsiType getType() { return type; }
    @Override public PsiElement getNavigationElement() { return navigationElement; }
}
