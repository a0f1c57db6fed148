/* Stand-in for the IntelliJ Platform class of this name: the references to an element, from the registered referencesSearch executors. */
package com.intellij.psi.search.searches;

import com.intellij.openapi.application.QueryExecutorBase;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

import java.util.ArrayList;
import java.util.List;

import standin.Plugin;

public final class ReferencesSearch {
    private ReferencesSearch() {}

    public static final class SearchParameters {
        private final PsiElement elementToSearch;

        public SearchParameters(PsiElement elementToSearch) { this.elementToSearch = elementToSearch; }

        public PsiElement getElementToSearch() { return elementToSearch; }
    }

    /** Every reference the executors find (the platform hands back a query; findAll of it). */
    @SuppressWarnings("unchecked")
    public static List<PsiReference> search(PsiElement element) {
        List<PsiReference> out = new ArrayList<>();
        SearchParameters parameters = new SearchParameters(element);
        for (QueryExecutorBase<?, ?> e : Plugin.instances("com.intellij.referencesSearch", QueryExecutorBase.class)) {
            ((QueryExecutorBase<PsiReference, SearchParameters>) e).execute(parameters, out::add);
        }
        return out;
    }
}
