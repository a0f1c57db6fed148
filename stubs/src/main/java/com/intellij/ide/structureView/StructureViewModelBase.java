/* Stand-in for the IntelliJ Platform class of this name: a model with a given root. */
package com.intellij.ide.structureView;

import com.intellij.psi.PsiFile;

public class StructureViewModelBase implements StructureViewModel {
    private final StructureViewTreeElement root;

    public StructureViewModelBase(PsiFile psiFile, StructureViewTreeElement root) {
        this.root = root;
    }

    @Override
    public StructureViewTreeElement getRoot() { return root; }
}
