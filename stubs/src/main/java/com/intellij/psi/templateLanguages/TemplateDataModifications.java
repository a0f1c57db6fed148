/* Stand-in for the IntelliJ Platform class of this name: the ranges a template data view erases, and which of them are insertion points. */
package com.intellij.psi.templateLanguages;

import com.intellij.openapi.util.TextRange;

import java.util.ArrayList;
import java.util.List;

public class TemplateDataModifications {
    record Outer(TextRange range, boolean insertion) {}

    final List<Outer> outers = new ArrayList<>();

    public void addOuterRange(TextRange range, boolean isInsertion) { outers.add(new Outer(range, isInsertion)); }

    public void addAll(TemplateDataModifications other) { outers.addAll(other.outers); }
}
