/* Stand-in for the IntelliJ Platform class of this name. SKELETON: issue 3 fills it in. */
package com.intellij.psi.templateLanguages;

import com.intellij.openapi.util.TextRange;

public class TemplateDataModifications {
    public void addOuterRange(TextRange range, boolean isInsertion) {
        throw new UnsupportedOperationException("issue 3");
    }

    public void addAll(TemplateDataModifications other) {
        throw new UnsupportedOperationException("issue 3");
    }
}
