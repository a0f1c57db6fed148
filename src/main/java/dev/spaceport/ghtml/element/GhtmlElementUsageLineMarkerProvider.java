/*
 * Puts a gutter icon on a Groovy class name in an elements directory when GHTML templates use that
 * element; clicking it navigates to every using tag. collectNavigationMarkers narrows to the
 * class's name identifier. findUsages then scans all project GHTML files for tags whose names
 * GhtmlElements.matches with the file's base name. Unlike the reference searcher, tags are matched
 * by name alone, not confirmed by resolution, and the file extension is not checked.
 */
package dev.spaceport.ghtml.element;

import com.intellij.codeInsight.daemon.RelatedItemLineMarkerInfo;
import com.intellij.codeInsight.daemon.RelatedItemLineMarkerProvider;
import com.intellij.codeInsight.navigation.NavigationGutterIconBuilder;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.search.FileTypeIndex;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.PsiTreeUtil;

import dev.spaceport.ghtml.GhtmlFileType;
import dev.spaceport.ghtml.psi.GhtmlElementTagImpl;
import dev.spaceport.project.SpaceportIcons;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.groovy.lang.psi.api.statements.typedef.GrTypeDefinition;

/**
 * Shows a gutter icon on the class name of a Spaceport element defined in an {@code elements}
 * directory; clicking it navigates to the GHTML tags that use the element.
 */
public final class GhtmlElementUsageLineMarkerProvider extends RelatedItemLineMarkerProvider {

    @Override
    protected void collectNavigationMarkers(@NotNull PsiElement element,
                                            @NotNull Collection<? super RelatedItemLineMarkerInfo<?>> result) {
        if (!(element.getParent() instanceof GrTypeDefinition typeDef)) return;
        // The identity check keeps only the class's name identifier and rejects every other child.
        // Each class defined in a matching file gets its own marker, and each triggers its own
        // scan.
        if (typeDef.getNameIdentifierGroovy() != element) return;

        PsiFile file = element.getContainingFile();
        VirtualFile vf = file == null ? null : file.getVirtualFile();
        // The parent directory must be named exactly elements; files anywhere else get no marker.
        if (vf == null || vf.getParent() == null || !"elements".equals(vf.getParent().getName())) return;

        // Usages are keyed by the file's base name, not the class name, so a class named
        // differently from its file still shows the file's usages.
        List<GhtmlElementTagImpl> usages = findUsages(element.getProject(), vf.getNameWithoutExtension());
        // With no usages, no icon appears at all rather than an icon with no targets.
        if (usages.isEmpty()) return;

        // The tooltip counts matching tags, so three tags across two templates read "used in 3
        // template location(s)".
        result.add(NavigationGutterIconBuilder.<PsiElement>create(SpaceportIcons.ELEMENT)
                .setTargets(usages)
                .setTooltipText("Spaceport element — used in " + usages.size() + " template location(s)")
                .createLineMarkerInfo(element));
    }

    /**
     * Runs a full scan on every marker pass: each GHTML file in project scope is loaded as PSI and
     * all its element tags are tested. Cost therefore grows with the number of templates. Files
     * without PSI are skipped.
     */
    private static List<GhtmlElementTagImpl> findUsages(@NotNull Project project, @NotNull String baseName) {
        List<GhtmlElementTagImpl> usages = new ArrayList<>();
        PsiManager pm = PsiManager.getInstance(project);
        for (VirtualFile ghtml : FileTypeIndex.getFiles(GhtmlFileType.INSTANCE, GlobalSearchScope.projectScope(project))) {
            PsiFile pf = pm.findFile(ghtml);
            if (pf == null) continue;
            for (GhtmlElementTagImpl tag : PsiTreeUtil.findChildrenOfType(pf, GhtmlElementTagImpl.class)) {
                if (GhtmlElements.matches(tag.getElementName(), baseName)) usages.add(tag);
            }
        }
        return usages;
    }
}
