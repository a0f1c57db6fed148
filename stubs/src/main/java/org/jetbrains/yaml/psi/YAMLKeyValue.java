/* Stand-in for the bundled YAML plugin's class of this name: a key, its ':' and its value (null when none is written). */
package org.jetbrains.yaml.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;

import standin.yaml.YamlParserDefinition;

public class YAMLKeyValue extends ASTWrapperPsiElement {
    public YAMLKeyValue(ASTNode node) { super(node); }

    /** The key's plain text: its scalar's value, else the text of the node written as the key. */
    public String getKeyText() {
        for (PsiElement child : getChildren()) {
            IElementType type = child.getNode().getElementType();
            if (type == YamlParserDefinition.token("Value")) break;
            if (type == YamlParserDefinition.token("Scalar")) return YamlParserDefinition.scalarValue(child.getText());
            if (child instanceof YAMLValue key) return text(key);
        }
        return "";
    }

    public YAMLValue getValue() {
        boolean afterColon = false;
        for (PsiElement child : getChildren()) {
            if (afterColon && child instanceof YAMLValue value) return value;
            if (child.getNode().getElementType() == YamlParserDefinition.token("Value")) afterColon = true;
        }
        return null;
    }

    public String getValueText() {
        YAMLValue value = getValue();
        return value == null ? "" : text(value);
    }

    private static String text(YAMLValue value) {
        return value instanceof YAMLScalar scalar ? scalar.getTextValue() : value.getText();
    }
}
