/* Stand-in for the IntelliJ Platform interface of this name: hears batches of file-system changes. */
package com.intellij.openapi.vfs.newvfs;

import com.intellij.openapi.vfs.newvfs.events.VFileEvent;

import java.util.List;

public interface BulkFileListener {
    default void after(List<? extends VFileEvent> events) {}
}
