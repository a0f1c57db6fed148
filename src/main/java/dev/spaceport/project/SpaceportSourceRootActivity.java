/*
 * Runs SpaceportSourceRoots.markAll once on project open. Because it is DumbAware, it may run
 * while indexing is still in progress.
 */
package dev.spaceport.project;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.startup.StartupActivity;

import org.jetbrains.annotations.NotNull;

/** Marks declared Spaceport source dirs on project open. */
public final class SpaceportSourceRootActivity implements StartupActivity.DumbAware {

    @Override
    public void runActivity(@NotNull Project project) {
        SpaceportSourceRoots.markAll(project);
    }
}
