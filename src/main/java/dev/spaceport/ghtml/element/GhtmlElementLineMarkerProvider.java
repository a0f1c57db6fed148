/*
 * Adds a gutter icon to the name token of a GHTML element tag, linking to the file behind it. A
 * prime tag links to the part file named by its source, found via GhtmlParts. Any other tag that
 * is not a built-in generator links to its element definition, found via GhtmlElements. Whenever a
 * step finds no file, no marker is added.
 */
package dev.spaceport.ghtml.element;

import com.intellij.codeInsight.daemon.RelatedItemLineMarkerInfo;
import com.intellij.codeInsight.daemon.RelatedItemLineMarkerProvider;
import com.intellij.codeInsight.navigation.NavigationGutterIconBuilder;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;

import dev.spaceport.ghtml.lexer.GhtmlTokenTypes;
import dev.spaceport.ghtml.psi.GhtmlElementTagImpl;
import dev.spaceport.project.SpaceportIcons;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

/**
 * Gutter icon on Spaceport element and part tag names.
 */
public final class GhtmlElementLineMarkerProvider extends RelatedItemLineMarkerProvider {

    @Override
    protected void collectNavigationMarkers(@NotNull PsiElement element,
                                            @NotNull Collection<? super RelatedItemLineMarkerInfo<?>> result) {
        // Markers attach only to the tag-name leaf, not to the whole tag, so each tag yields at
        // most one marker and it sits on the name.
        if (element.getNode() == null || element.getNode().getElementType() != GhtmlTokenTypes.EL_TAG_NAME) return;
        if (!(element.getParent() instanceof GhtmlElementTagImpl tag)) return;

        String name = tag.getElementName();

        // prime is checked case-insensitively and before the built-in test, so it never reaches
        // element resolution.
        if ("prime".equalsIgnoreCase(name)) {
            String src = GhtmlParts.primeSrc(tag);
            VirtualFile part = src == null ? null : GhtmlParts.resolve(tag, src);
            PsiFile partFile = part == null ? null : PsiManager.getInstance(element.getProject()).findFile(part);
            // A missing source value, an unresolved part or a part with no PSI file each end here
            // with no marker.
            if (partFile == null) return;
            // The tooltip shows the source string as written in the tag, not the resolved file
            // name.
            result.add(NavigationGutterIconBuilder.<PsiElement>create(SpaceportIcons.ELEMENT)
                    .setTarget(partFile)
                    .setTooltipText("Spaceport part '" + src + "'")
                    .createLineMarkerInfo(element));
            return;
        }

        // Built-in generators have no definition file to link to; the name is compared in lower
        // case.
        if (GhtmlElements.BUILTIN_GENERATORS.contains(name.toLowerCase())) return;

        VirtualFile vf = GhtmlElements.resolve(tag, name);
        if (vf == null) return;
        PsiFile target = PsiManager.getInstance(element.getProject()).findFile(vf);
        if (target == null) return;

        result.add(NavigationGutterIconBuilder.<PsiElement>create(SpaceportIcons.ELEMENT)
                .setTarget(target)
                .setTooltipText("Spaceport element '" + name + "'")
                .createLineMarkerInfo(element));
    }
}
