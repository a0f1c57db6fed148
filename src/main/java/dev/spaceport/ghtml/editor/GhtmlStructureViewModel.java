/*
 * Connects the Structure view to a GHTML file, rooting the tree at a node for the file and telling
 * the tree which nodes can expand.
 */
package dev.spaceport.ghtml.editor;

import com.intellij.ide.structureView.StructureViewModel;
import com.intellij.ide.structureView.StructureViewModelBase;
import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;

public final class GhtmlStructureViewModel extends StructureViewModelBase implements StructureViewModel.ElementInfoProvider {
    public GhtmlStructureViewModel(@NotNull PsiFile psiFile) {
        super(psiFile, new GhtmlStructureViewElement(psiFile));
    }

    @Override
    public boolean isAlwaysShowsPlus(StructureViewTreeElement element) {
        // Only the file root shows an expand marker before its children are computed, so no walk
        // is spent on other nodes.
        return element.getValue() instanceof PsiFile;
    }

    @Override
    public boolean isAlwaysLeaf(StructureViewTreeElement element) {
        // Tags and islands are leaves, matching GhtmlStructureViewElement, which gives children
        // only to the file node.
        return !(element.getValue() instanceof PsiFile);
    }
}
