/* Stand-in IDE: a PSI element with no syntax tree behind it (light elements of contributors). */
package standin.groovy;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;

import org.jetbrains.plugins.groovy.GroovyLanguage;

/**
 * A name-only PSI element with no tree, parent, children or text range. Its language is always
 * Groovy, unlike the platform's LightElement, which takes its language from its constructor.
 */
public abstract class LightElement implements PsiElement {
    private final PsiManager manager;
    private final String name;
    private String originInfo;

    protected LightElement(PsiManager manager, String name) {
        this.manager = manager;
        this.name = name;
    }

    public String getName() { return name; }
    public String getOriginInfo() { return originInfo; }
    public void setOriginInfo(String originInfo) { this.originInfo = originInfo; }

    @Override public ASTNode getNode() { return null; }
    @Override public PsiManager getManager() { return manager; }
    @Override public Project getProject() { return manager.getProject(); }
    @Override public Language getLanguage() { return GroovyLanguage.INSTANCE; }
    @Override public PsiElement getParent() { return null; }
    @Override public PsiElement[] getChildren() { return EMPTY_ARRAY; }
    @Override public PsiFile getContainingFile() { PsiElement nav = getNavigationElement(); return nav == this ? null : nav.getContainingFile(); }
    @Override public TextRange getTextRange() { return null; }
    @Override public int getTextLength() { return getText().length(); }
    @Override public String getText() { return name; }
    @Override public String toString() { return getClass().getSimpleName() + ":" + name; }
}
