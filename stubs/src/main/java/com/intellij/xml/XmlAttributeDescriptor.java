/* Stand-in for the IntelliJ Platform interface of this name: describes an attribute a tag may carry. */
package com.intellij.xml;

public interface XmlAttributeDescriptor {
    String getName();
}
