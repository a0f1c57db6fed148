/* Stand-in for the IntelliJ Platform class of this name: a Java type, known by its text. */
package com.intellij.psi;

import com.intellij.psi.search.GlobalSearchScope;

import standin.groovy.ClassType;

public abstract class PsiType {
    public abstract String getCanonicalText();

    public static PsiType getJavaLangObject(PsiManager manager, GlobalSearchScope scope) { return new ClassType("java.lang.Object"); }

    @Override public String toString() { return "PsiType:" + getCanonicalText(); }
}
