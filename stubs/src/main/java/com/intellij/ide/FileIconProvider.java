/* Stand-in for the IntelliJ Platform interface of this name: gives a file or folder its project-view icon (null: no opinion). */
package com.intellij.ide;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import javax.swing.Icon;

public interface FileIconProvider {
    Icon getIcon(VirtualFile file, int flags, Project project);
}
