/*
 * Creates the three-tree GHTML view provider for every file it is asked about, ignoring the
 * language argument.
 */
package dev.spaceport.ghtml.view;

import com.intellij.lang.Language;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.FileViewProviderFactory;
import com.intellij.psi.PsiManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GhtmlFileViewProviderFactory implements FileViewProviderFactory {

    @Override
    public @NotNull FileViewProvider createFileViewProvider(@NotNull VirtualFile file, @Nullable Language language, @NotNull PsiManager manager, boolean eventSystemEnabled) {
        // The eventSystemEnabled flag is passed through unchanged to the provider.
        return new GhtmlFileViewProvider(manager, file, eventSystemEnabled);
    }
}
