/* Stand-in for the IntelliJ Platform interface of this name: extra attributes a tag may carry, all of them or one by name. */
package com.intellij.xml;

import com.intellij.psi.xml.XmlTag;

public interface XmlAttributeDescriptorsProvider {
    XmlAttributeDescriptor[] getAttributeDescriptors(XmlTag context);
    XmlAttributeDescriptor getAttributeDescriptor(String attributeName, XmlTag context);
}
