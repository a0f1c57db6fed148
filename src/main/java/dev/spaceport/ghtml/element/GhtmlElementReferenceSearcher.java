/*
 * Extends Find Usages so that searching a Groovy element file yields the GHTML tags that name it.
 * processQuery first limits the target to .groovy files directly inside a directory named
 * elements. It then walks every GHTML file in project scope and pre-filters tags by name with
 * GhtmlElements.matches. Only tag references that resolve to the searched file are passed to the
 * consumer.
 */
package dev.spaceport.ghtml.element;

import com.intellij.openapi.application.QueryExecutorBase;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.FileTypeIndex;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.Processor;

import dev.spaceport.ghtml.GhtmlFileType;
import dev.spaceport.ghtml.psi.GhtmlElementTagImpl;

import org.jetbrains.annotations.NotNull;

/**
 * Finds GHTML tag usages of a Spaceport element when Find Usages runs on the Groovy file
 * in an {@code elements} directory that defines it, matching tag names via
 * {@link GhtmlElements#matches}.
 */
public final class GhtmlElementReferenceSearcher extends QueryExecutorBase<PsiReference, ReferencesSearch.SearchParameters> {
    public GhtmlElementReferenceSearcher() {
        // true makes the platform run the query inside a read action, which the PSI traversal
        // below needs.
        super(true);
    }

    @Override
    public void processQuery(@NotNull ReferencesSearch.SearchParameters params, @NotNull Processor<? super PsiReference> consumer) {
        if (!(params.getElementToSearch() instanceof PsiFile target)) return;
        VirtualFile vf = target.getVirtualFile();
        // The directory check is exact and case-sensitive while the extension check ignores case,
        // so Card.GROOVY qualifies but a file under a directory named Elements does not.
        if (vf == null || vf.getParent() == null
                || !"elements".equals(vf.getParent().getName())
                || !"groovy".equalsIgnoreCase(vf.getExtension())) return;

        String baseName = vf.getNameWithoutExtension();
        Project project = target.getProject();
        PsiManager pm = PsiManager.getInstance(project);

        // Each search parses and walks every GHTML file in project scope; library files are
        // outside projectScope and are never visited.
        for (VirtualFile ghtml : FileTypeIndex.getFiles(GhtmlFileType.INSTANCE, GlobalSearchScope.projectScope(project))) {
            PsiFile psiFile = pm.findFile(ghtml);
            if (psiFile == null) continue;
            for (GhtmlElementTagImpl tag : PsiTreeUtil.findChildrenOfType(psiFile, GhtmlElementTagImpl.class)) {
                // matches is only a cheap name filter; the isReferenceTo check below decides. This
                // lets same-named files in different elements directories be told apart by
                // resolution.
                if (!GhtmlElements.matches(tag.getElementName(), baseName)) continue;
                // Report the tag's own reference only if it actually resolves to the searched file.
                PsiReference ref = tag.getReference();
                if (ref != null && ref.isReferenceTo(target)) {
                    // A false return from the consumer asks for no more results, so the whole
                    // search stops, not just the current file.
                    if (!consumer.process(ref)) return;
                }
            }
        }
    }
}
