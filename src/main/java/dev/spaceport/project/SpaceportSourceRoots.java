/*
 * Turns the source dirs named by each module's Spaceport config into Java source roots. markAll
 * gathers, under a read action, a map from each module to the dirs it still needs. It then posts
 * the edits to the event dispatch thread, where a write action updates each module's root model.
 * The dirs are captured before the posted task runs, so the project and each module are checked
 * for disposal again before anything changes.
 */
package dev.spaceport.project;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ContentEntry;
import com.intellij.openapi.roots.ModifiableRootModel;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.ModuleRootModificationUtil;
import com.intellij.openapi.roots.ProjectFileIndex;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.jps.model.java.JavaSourceRootType;

/**
 * Marks the source dirs declared by Spaceport manifests as Java source folders.
 *
 * <p>Collects on a read action, then applies later on the EDT from a write action, skipping
 * dirs that are already source roots or that belong to another module.
 */
public final class SpaceportSourceRoots {

    private SpaceportSourceRoots() {}

    public static void markAll(@NotNull Project project) {
        if (project.isDefault()) return;
        var toAdd = ReadAction.compute(() -> collect(project));
        // When nothing is pending, no task is posted, so a repeat call after every dir is marked
        // makes no write.
        if (toAdd.isEmpty()) return;
        ApplicationManager.getApplication().invokeLater(() -> {
            if (project.isDisposed()) return;
            WriteAction.run(() -> {
                for (var entry : toAdd.entrySet()) {
                    Module module = entry.getKey();
                    // A module disposed between collection and this task is skipped, not edited.
                    if (module.isDisposed()) continue;
                    ModuleRootModificationUtil.updateModel(module, model -> {
                        for (VirtualFile dir : entry.getValue()) {
                            // A dir marked since collection, by an earlier posted task, is skipped.
                            if (Arrays.asList(model.getSourceRoots()).contains(dir)) continue;
                            ContentEntry ce = contentEntryFor(model, dir);
                            // A dir that lies under no content entry of the model stays unmarked.
                            if (ce != null) ce.addSourceFolder(dir, JavaSourceRootType.SOURCE);
                        }
                    });
                }
            });
        });
    }

    private static Map<Module, List<VirtualFile>> collect(@NotNull Project project) {
        Map<Module, List<VirtualFile>> result = new LinkedHashMap<>();
        ProjectFileIndex index = ProjectFileIndex.getInstance(project);
        for (Module module : ModuleManager.getInstance(project).getModules()) {
            ModuleRootManager mrm = ModuleRootManager.getInstance(module);
            // Dirs that are already source roots of this module are left out of the result.
            Set<VirtualFile> alreadyRoots = new HashSet<>(Arrays.asList(mrm.getSourceRoots()));
            for (VirtualFile contentRoot : mrm.getContentRoots()) {
                var ports = SpaceportConfig.forFile(project, contentRoot);
                if (ports == null) continue;
                for (VirtualFile dir : ports.sourceDirs()) {
                    if (alreadyRoots.contains(dir)) continue;
                    // A declared dir that the index assigns to another module, such as a nested
                    // module's content, is left for that module.
                    if (index.getModuleForFile(dir) != module) continue;
                    // LinkedHashMap keeps modules in the order ModuleManager returned them, and
                    // they are updated in that order.
                    result.computeIfAbsent(module, m -> new ArrayList<>()).add(dir);
                }
            }
        }
        return result;
    }

    private static ContentEntry contentEntryFor(@NotNull ModifiableRootModel model, @NotNull VirtualFile dir) {
        for (ContentEntry ce : model.getContentEntries()) {
            VirtualFile root = ce.getFile();
            // The first content entry whose root is the dir or one of its ancestors is used.
            // Strict is false, so a dir equal to the content root also matches.
            if (root != null && VfsUtilCore.isAncestor(root, dir, false)) return ce;
        }
        return null;
    }
}
