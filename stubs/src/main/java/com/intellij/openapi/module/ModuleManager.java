/* Stand-in for the IntelliJ Platform class of this name: the project's modules (the stand-in opens one). */
package com.intellij.openapi.module;

import com.intellij.openapi.project.Project;

import standin.Ide;

public final class ModuleManager {
    private ModuleManager() {}

    public static ModuleManager getInstance(Project project) { return new ModuleManager(); }
    public Module[] getModules() { return new Module[]{Ide.module()}; }
}
