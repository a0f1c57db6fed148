/* Stand-in for the IntelliJ Platform class of this name: one view provider per file and document version. */
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import standin.FileTypes;
import standin.Ide;
import standin.Plugin;

public final class PsiManager {
    private static PsiManager instance;
    private final Project project;
    private final Map<VirtualFile, FileViewProvider> providers = new HashMap<>();
    private final Map<VirtualFile, Long> stamps = new HashMap<>();

    private PsiManager(Project project) { this.project = project; }

    public static PsiManager getInstance(Project project) {
        // Only the last project's manager is kept; asking for another project drops it and its
        // cached providers, whereas the platform keeps one manager per project.
        if (instance == null || instance.project != project) instance = new PsiManager(project);
        return instance;
    }

    public Project getProject() { return project; }

    public PsiFile findFile(VirtualFile file) {
        FileViewProvider provider = findViewProvider(file);
        return provider == null ? null : provider.getPsi(provider.getBaseLanguage());
    }

    public PsiDirectory findDirectory(VirtualFile file) {
        return file.isDirectory() ? new PsiDirectory(this, file) : null;
    }

    public FileViewProvider findViewProvider(VirtualFile file) {
        if (file.isDirectory() || FileTypes.languageOf(file) == null) return null;
        Document doc;
        try {
            doc = Ide.document(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        FileViewProvider provider = providers.get(file);
        // Any document change brings a new provider and so freshly parsed PSI, unlike the
        // platform, which keeps one provider per file.
        if (provider == null || stamps.get(file) != doc.getModificationStamp()) {
            provider = createViewProvider(file);
            providers.put(file, provider);
            stamps.put(file, doc.getModificationStamp());
        }
        return provider;
    }

    private FileViewProvider createViewProvider(VirtualFile file) {
        FileType type = FileTypes.of(file);
        Language language = FileTypes.languageOf(file);
        for (Plugin.Ext e : Plugin.extensions("com.intellij.fileType.fileViewProviderFactory")) {
            if (e.attr("filetype").equals(type.getName())) {
                return ((FileViewProviderFactory) e.instance()).createFileViewProvider(file, language, this, true);
            }
        }
        for (FileViewProviderFactory f : Plugin.forLanguage("com.intellij.lang.fileViewProviderFactory", language, FileViewProviderFactory.class)) {
            return f.createFileViewProvider(file, language, this, true);
        }
        return new SingleRootFileViewProvider(this, file, true, language);
    }
}
