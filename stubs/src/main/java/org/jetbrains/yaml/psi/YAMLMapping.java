/* Stand-in for the bundled YAML plugin's class of this name: a mapping, its key-value pairs. */
package org.jetbrains.yaml.psi;

import com.intellij.lang.ASTNode;

import java.util.List;

public class YAMLMapping extends YAMLValue {
    public YAMLMapping(ASTNode node) { super(node); }

    public List<YAMLKeyValue> getKeyValues() { return children(this, YAMLKeyValue.class); }

    public YAMLKeyValue getKeyValueByKey(String keyText) {
        return getKeyValues().stream().filter(kv -> kv.getKeyText().equals(keyText)).findFirst().orElse(null);
    }
}
