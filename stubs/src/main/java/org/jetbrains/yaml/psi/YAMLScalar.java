/* Stand-in for the bundled YAML plugin's class of this name: a scalar; its value read by SnakeYAML. */
package org.jetbrains.yaml.psi;

import com.intellij.lang.ASTNode;

import standin.yaml.YamlParserDefinition;

public class YAMLScalar extends YAMLValue {
    public YAMLScalar(ASTNode node) { super(node); }

    public String getTextValue() { return YamlParserDefinition.scalarValue(getText()); }
}
