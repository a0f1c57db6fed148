/* Stand-in for the IntelliJ Platform interface of this name: an attribute of a tag, its name and value (null without one). */
package com.intellij.psi.xml;

import com.intellij.psi.PsiElement;

public interface XmlAttribute extends PsiElement {
    String getName();
    String getValue();
}
