/* Stand-in for the IntelliJ Platform class of this name: an XML extension with HTML behaviour, in force for the files it is available for. */
package com.intellij.xml;

import com.intellij.psi.PsiFile;

public abstract class HtmlXmlExtension {
    public abstract boolean isAvailable(PsiFile file);
}
