/* Stand-in for the IntelliJ Platform class of this name: adds the lookups for a position its pattern accepted. */
package com.intellij.codeInsight.completion;

import com.intellij.util.ProcessingContext;

public abstract class CompletionProvider<V extends CompletionParameters> {
    protected abstract void addCompletions(V parameters, ProcessingContext context, CompletionResultSet result);
}
