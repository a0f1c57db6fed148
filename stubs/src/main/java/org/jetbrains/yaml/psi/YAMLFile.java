/* Stand-in for the bundled YAML plugin's class of this name: a YAML file, its documents. */
package org.jetbrains.yaml.psi;

import com.intellij.extapi.psi.PsiFileBase;
import com.intellij.psi.FileViewProvider;

import java.util.List;

import org.jetbrains.yaml.YAMLLanguage;

public class YAMLFile extends PsiFileBase {
    public YAMLFile(FileViewProvider viewProvider) { super(viewProvider, YAMLLanguage.INSTANCE); }

    public List<YAMLDocument> getDocuments() { return YAMLValue.children(this, YAMLDocument.class); }
}
