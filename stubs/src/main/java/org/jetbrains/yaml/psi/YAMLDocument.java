/* Stand-in for the bundled YAML plugin's class of this name: one document of a YAML file. */
package org.jetbrains.yaml.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;

public class YAMLDocument extends ASTWrapperPsiElement {
    public YAMLDocument(ASTNode node) { super(node); }

    public YAMLValue getTopLevelValue() { return YAMLValue.first(this); }
}
