/* Stand-in for the bundled YAML plugin's class of this name: a sequence item ('-' and its value, null when none). */
package org.jetbrains.yaml.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

public class YAMLSequenceItem extends ASTWrapperPsiElement {
    public YAMLSequenceItem(ASTNode node) { super(node); }

    public YAMLValue getValue() { return YAMLValue.first(this); }
}
