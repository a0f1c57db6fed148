/* Stand-in for the IntelliJ Platform interface of this name: an HTML/XML start tag with its name and attributes. */
package com.intellij.psi.xml;

import com.intellij.psi.PsiElement;

public interface XmlTag extends PsiElement {
    String getName();
    XmlAttribute[] getAttributes();
}
