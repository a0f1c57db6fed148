/* Stand-in for the IntelliJ Platform interface of this name. */
package com.intellij.ide.structureView;

public interface StructureViewBuilder {
}
