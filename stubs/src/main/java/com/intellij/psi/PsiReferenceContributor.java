/* Stand-in for the IntelliJ Platform class of this name: registers reference providers for the patterns it names. */
package com.intellij.psi;

public abstract class PsiReferenceContributor {
    public abstract void registerReferenceProviders(PsiReferenceRegistrar registrar);
}
