/* Stand-in for the IntelliJ Platform class of this name: the common data keys (the selected file). */
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.vfs.VirtualFile;

public final class CommonDataKeys {
    private CommonDataKeys() {}

    public static final DataKey<VirtualFile> VIRTUAL_FILE = DataKey.create("virtualFile");
}
