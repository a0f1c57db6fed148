/* Stand-in for the IntelliJ Platform class of this name: a live-template context. */
package com.intellij.codeInsight.template;

public abstract class TemplateContextType {
    private final String presentableName;

    protected TemplateContextType(String presentableName) {
        this.presentableName = presentableName;
    }

    public String getPresentableName() { return presentableName; }

    public abstract boolean isInContext(TemplateActionContext templateActionContext);
}
