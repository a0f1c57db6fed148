/* Stand-in for the IntelliJ Platform class of this name: makes Java types by name. */
package com.intellij.psi;

import com.intellij.psi.search.GlobalSearchScope;

import standin.groovy.ClassType;

public final class PsiElementFactory {
    PsiElementFactory() {}

    public PsiType createTypeByFQClassName(String qName, GlobalSearchScope resolveScope) { return new ClassType(qName); }
}
