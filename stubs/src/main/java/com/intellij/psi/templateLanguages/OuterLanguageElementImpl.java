/* Stand-in for the IntelliJ Platform class of this name: a leaf standing for text of another language. */
package com.intellij.psi.templateLanguages;

import com.intellij.psi.impl.source.tree.LeafElement;
import com.intellij.psi.tree.IElementType;

public class OuterLanguageElementImpl extends LeafElement {
    public OuterLanguageElementImpl(IElementType type, CharSequence text) { super(type, text); }
}
