/* Stand-in for the IntelliJ Platform interface of this name: a file's structure view builder. */
package com.intellij.lang;

import com.intellij.ide.structureView.StructureViewBuilder;
import com.intellij.psi.PsiFile;

public interface PsiStructureViewFactory {
    StructureViewBuilder getStructureViewBuilder(PsiFile psiFile);
}
