/* Stand-in for the bundled YAML plugin's class of this name: a YAML node (this class itself stands for an alias). */
package org.jetbrains.yaml.psi;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;

import java.util.Arrays;
import java.util.List;

public class YAMLValue extends ASTWrapperPsiElement {
    public YAMLValue(ASTNode node) { super(node); }

    static <T> List<T> children(PsiElement parent, Class<T> type) {
        return Arrays.stream(parent.getChildren()).filter(type::isInstance).map(type::cast).toList();
    }

    static YAMLValue first(PsiElement parent) { return children(parent, YAMLValue.class).stream().findFirst().orElse(null); }
}
