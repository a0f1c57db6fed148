/* Stand-in for the bundled YAML plugin's class of this name: a sequence, its items. */
package org.jetbrains.yaml.psi;

import com.intellij.lang.ASTNode;

import java.util.List;

public class YAMLSequence extends YAMLValue {
    public YAMLSequence(ASTNode node) { super(node); }

    public List<YAMLSequenceItem> getItems() { return children(this, YAMLSequenceItem.class); }
}
