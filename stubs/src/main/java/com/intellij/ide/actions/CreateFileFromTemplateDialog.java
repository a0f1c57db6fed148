/* Stand-in for the IntelliJ Platform class of this name: the New-file dialog's builder (title, kinds); the host's dialog is standin.NewFile. */
package com.intellij.ide.actions;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CreateFileFromTemplateDialog {
    private CreateFileFromTemplateDialog() {}

    public interface Builder {
        Builder setTitle(String title);

        Builder addKind(@NotNull String kind, @Nullable Icon icon, @NotNull String templateName);
    }
}
