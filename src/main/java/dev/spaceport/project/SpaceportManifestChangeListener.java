/*
 * Receives batches of file-system events. When any event in a batch has a path ending in
 * .spaceport, it runs SpaceportSourceRoots.markAll for the project given to the constructor.
 */
package dev.spaceport.project;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.newvfs.BulkFileListener;
import com.intellij.openapi.vfs.newvfs.events.VFileEvent;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/** Re-marks the declared source dirs when a {@code *.spaceport} manifest changes. */
public final class SpaceportManifestChangeListener implements BulkFileListener {

    private final Project project;

    public SpaceportManifestChangeListener(@NotNull Project project) {
        this.project = project;
    }

    @Override
    public void after(@NotNull List<? extends VFileEvent> events) {
        for (VFileEvent event : events) {
            if (event.getPath().endsWith(".spaceport")) {
                SpaceportSourceRoots.markAll(project);
                // One markAll per batch is enough because it rescans every module, so the rest of
                // the batch is not examined.
                return;
            }
        }
    }
}
