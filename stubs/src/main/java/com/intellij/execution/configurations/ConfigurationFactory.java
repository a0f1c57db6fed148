/* Stand-in for the IntelliJ Platform class of this name: makes a run configuration of its type (here the configuration object itself). */
package com.intellij.execution.configurations;

import com.intellij.openapi.project.Project;

public abstract class ConfigurationFactory {
    public abstract Object createTemplateConfiguration(Project project);
}
