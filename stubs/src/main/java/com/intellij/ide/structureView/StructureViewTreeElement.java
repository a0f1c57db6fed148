/* Stand-in for the IntelliJ Platform interface of this name: a structure view node. */
package com.intellij.ide.structureView;

import com.intellij.navigation.ItemPresentation;

public interface StructureViewTreeElement {
    StructureViewTreeElement[] EMPTY_ARRAY = new StructureViewTreeElement[0];

    Object getValue();
    ItemPresentation getPresentation();
    StructureViewTreeElement[] getChildren();
    void navigate(boolean requestFocus);
    boolean canNavigate();
    boolean canNavigateToSource();
}
