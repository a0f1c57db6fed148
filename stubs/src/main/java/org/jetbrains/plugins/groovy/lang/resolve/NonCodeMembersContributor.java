/* Stand-in for the Groovy plugin class of this name: offers members that have no code to the Groovy resolver. */
package org.jetbrains.plugins.groovy.lang.resolve;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiType;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.util.InheritanceUtil;

import java.util.List;

import standin.Plugin;

public abstract class NonCodeMembersContributor {
    public abstract void processDynamicElements(PsiType qualifierType, PsiScopeProcessor processor, PsiElement place, ResolveState state);

    /** The class whose subtypes this contributor serves; null for every type. */
    protected String getParentClassName() { return null; }

    /** Asks every registered contributor that serves the qualifier type. */
    public static void runContributors(PsiType qualifierType, PsiScopeProcessor processor, PsiElement place, ResolveState state) {
        List<NonCodeMembersContributor> all = Plugin.instances("org.intellij.groovy.membersContributor", NonCodeMembersContributor.class);
        for (NonCodeMembersContributor c : all) {
            String parent = c.getParentClassName();
            if (parent == null || InheritanceUtil.isInheritor(qualifierType, parent)) c.processDynamicElements(qualifierType, processor, place, state);
        }
    }
}
