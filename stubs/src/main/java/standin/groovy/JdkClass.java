/* Stand-in IDE: a PsiClass for a class of the JDK (or the class path), known by name. */
package standin.groovy;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiManager;

public final class JdkClass extends LightElement implements PsiClass {
    private final String fqn;

    private JdkClass(PsiManager manager, String fqn) {
        super(manager, fqn.substring(fqn.lastIndexOf('.') + 1));
        this.fqn = fqn;
    }

    /** The class of that qualified name, or null when there is none. */
    public static JdkClass find(PsiManager manager, String fqn) { return Jdk.load(fqn) == null ? null : new JdkClass(manager, fqn); }

    @Override public String getQualifiedName() { return fqn; }
}
