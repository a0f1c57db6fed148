/* Stand-in for the IntelliJ Platform class of this name: an attribute of a given name with any value. */
package com.intellij.xml.impl.schema;

import com.intellij.xml.XmlAttributeDescriptor;

public class AnyXmlAttributeDescriptor implements XmlAttributeDescriptor {
    private final String name;

    public AnyXmlAttributeDescriptor(String name) { this.name = name; }

    @Override public String getName() { return name; }
}
