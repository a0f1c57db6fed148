/* Stand-in for the IntelliJ Platform class of this name: collects the lookups that match what was typed (the prefix). */
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElementBuilder;

import java.util.ArrayList;
import java.util.List;

public final class CompletionResultSet {
    private final String prefix;
    private final List<LookupElementBuilder> elements = new ArrayList<>();

    public CompletionResultSet(String prefix) { this.prefix = prefix; }

    public void addElement(LookupElementBuilder element) {
        if (element.getLookupString().regionMatches(true, 0, prefix, 0, prefix.length())) elements.add(element);
    }

    public List<LookupElementBuilder> getElements() { return elements; }
}
