/* Stand-in for the IntelliJ Platform interface of this name: the PSI views of one file's text, one file per language. */
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.FileTypes;
import standin.Ide;

public abstract class FileViewProvider {
    private final PsiManager manager;
    private final VirtualFile file;
    /**
     * Stored but never read, and no isEventSystemEnabled is offered here, while the platform's
     * provider reports this flag through that method.
     */
    private final boolean eventSystemEnabled;
    private final Map<Language, PsiFile> files = new HashMap<>();
    private final String contents;

    protected FileViewProvider(PsiManager manager, VirtualFile file, boolean eventSystemEnabled) {
        this.manager = manager;
        this.file = file;
        this.eventSystemEnabled = eventSystemEnabled;
        this.contents = Ide.contentsFor(file);
    }

    public PsiManager getManager() { return manager; }
    public VirtualFile getVirtualFile() { return file; }
    public FileType getFileType() { return FileTypes.of(file); }
    /** The text every view of this provider is built from (the document's text when it was made). */
    public CharSequence getContents() { return contents; }

    public Document getDocument() {
        try {
            return Ide.document(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public abstract Language getBaseLanguage();
    public abstract Set<Language> getLanguages();
    protected abstract PsiFile createFile(Language lang);

    public PsiFile getPsi(Language language) {
        if (!getLanguages().contains(language)) return null;
        return files.computeIfAbsent(language, this::createFile);
    }

    /** Every view, the base language's first. */
    public List<PsiFile> getAllFiles() {
        List<PsiFile> out = new ArrayList<>();
        PsiFile base = getPsi(getBaseLanguage());
        if (base != null) out.add(base);
        getLanguages().stream().filter(l -> l != getBaseLanguage()).sorted((a, b) -> a.getID().compareTo(b.getID()))
                .map(this::getPsi).filter(f -> f != null).forEach(out::add);
        return out;
    }
}
