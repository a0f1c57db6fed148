/* Stand-in for the IntelliJ Platform interface of this name: a structure view's model. */
package com.intellij.ide.structureView;

public interface StructureViewModel {
    StructureViewTreeElement getRoot();

    /** Lets the tree know, without asking for children, which nodes expand. */
    interface ElementInfoProvider extends StructureViewModel {
        boolean isAlwaysShowsPlus(StructureViewTreeElement element);
        boolean isAlwaysLeaf(StructureViewTreeElement element);
    }
}
