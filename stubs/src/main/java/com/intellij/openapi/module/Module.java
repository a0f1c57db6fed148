/* Stand-in for the IntelliJ Platform interface of this name: the project's one module. */
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;

public class Module {
    private final Project project;

    public Module(Project project) { this.project = project; }

    public String getName() { return project.getName(); }
    public Project getProject() { return project; }
    public boolean isDisposed() { return false; }
}
