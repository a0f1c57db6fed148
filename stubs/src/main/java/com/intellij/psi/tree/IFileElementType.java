/* Stand-in for the IntelliJ Platform class of this name: the root node type of a file. */
package com.intellij.psi.tree;

import com.intellij.lang.Language;

public class IFileElementType extends IElementType {
    public IFileElementType(Language language) { super("FILE", language); }
    public IFileElementType(String debugName, Language language) { super(debugName, language); }
}
