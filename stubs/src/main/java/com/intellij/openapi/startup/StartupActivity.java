/* Stand-in for the IntelliJ Platform interface of this name: work run when a project opens. */
package com.intellij.openapi.startup;

import com.intellij.openapi.project.Project;

public interface StartupActivity {
    void runActivity(Project project);

    interface DumbAware extends StartupActivity {}
}
