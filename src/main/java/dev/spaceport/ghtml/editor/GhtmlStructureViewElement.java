/*
 * Builds the Structure view tree for a GHTML file. The root wraps the file and, when expanded,
 * walks the whole PSI tree to produce one flat list of child nodes. Each node derives its label,
 * icon and sort key from the wrapped element, and passes navigation on to that element when it can
 * navigate.
 */
package dev.spaceport.ghtml.editor;

import com.intellij.ide.projectView.PresentationData;
import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.ide.util.treeView.smartTree.SortableTreeElement;
import com.intellij.navigation.ItemPresentation;
import com.intellij.psi.NavigatablePsiElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import dev.spaceport.ghtml.psi.GhtmlCodeIslandImpl;
import dev.spaceport.ghtml.psi.GhtmlElementTagImpl;
import dev.spaceport.project.SpaceportIcons;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Per-file Structure view node. Wraps a PSI element (the file itself, an
 * {@link GhtmlElementTagImpl} tag, or a code island). Only the file node has children:
 * all element tags and code islands in the file, islands shown as a one-line preview.
 */
public final class GhtmlStructureViewElement implements StructureViewTreeElement, SortableTreeElement {
    /**
     * Never null; getValue returns this element as the node's identity in the tree.
     */
    private final PsiElement element;

    public GhtmlStructureViewElement(@NotNull PsiElement element) {
        this.element = element;
    }

    @Override public Object getValue() { return element; }

    @Override
    public void navigate(boolean requestFocus) {
        // Elements that cannot navigate are ignored without any message.
        if (element instanceof NavigatablePsiElement nav) {
            nav.navigate(requestFocus);
        }
    }

    @Override
    public boolean canNavigate() {
        return element instanceof NavigatablePsiElement nav && nav.canNavigate();
    }

    @Override
    public boolean canNavigateToSource() {
        return element instanceof NavigatablePsiElement nav && nav.canNavigateToSource();
    }

    @Override
    public @NotNull String getAlphaSortKey() {
        // Sorting uses the same label the tree shows, so tags sort by their <g:...> text and
        // islands by their preview.
        String name = getPresentation().getPresentableText();
        // A missing label sorts as the empty string, ahead of all others.
        return name != null ? name : "";
    }

    @Override
    public @NotNull ItemPresentation getPresentation() {
        if (element instanceof PsiFile psiFile) {
            return new PresentationData(psiFile.getName(), null, psiFile.getIcon(0), null);
        }
        if (element instanceof GhtmlElementTagImpl tag) {
            // For example, a tag whose element name is button shows as <g:button>.
            return new PresentationData("<g:" + tag.getElementName() + ">",
                    null, SpaceportIcons.ELEMENT, null);
        }
        // Island: code with whitespace collapsed to single spaces, truncated to 50 chars.
        String text = element.getText().strip().replaceAll("\\s+", " ");
        // A 70-character island keeps its first 50 characters plus an ellipsis, 51 in all; one of
        // exactly 50 stays whole.
        if (text.length() > 50) text = text.substring(0, 50) + "\u2026";
        // An island holding only whitespace strips to empty and is labelled island.
        return new PresentationData(text.isEmpty() ? "island" : text, null, null, null);
    }

    @Override
    public StructureViewTreeElement @NotNull [] getChildren() {
        // Tags and islands are always leaves, even when a tag contains islands.
        if (!(element instanceof PsiFile)) {
            return EMPTY_ARRAY;
        }
        // Walk the whole file, collecting every code island and element tag.
        List<StructureViewTreeElement> kids = new ArrayList<>();
        // processElements visits the file and all its descendants in tree order, so nested tags
        // and islands appear side by side in one flat list, in document order.
        PsiTreeUtil.processElements(element, e -> {
            if (e instanceof GhtmlCodeIslandImpl || e instanceof GhtmlElementTagImpl) {
                kids.add(new GhtmlStructureViewElement(e));
            }
            // Returning true keeps the walk going through the whole file.
            return true;
        });
        return kids.toArray(StructureViewTreeElement.EMPTY_ARRAY);
    }
}
