/* Stand-in IDE: a class type by its qualified name (type arguments kept in the text only). */
package standin.groovy;

import com.intellij.psi.PsiType;

public final class ClassType extends PsiType {
    private final String text;

    public ClassType(String text) { this.text = text.trim(); }

    /** The qualified name without type arguments. */
    public String getClassName() { int lt = text.indexOf('<'); return lt < 0 ? text : text.substring(0, lt).trim(); }

    @Override public String getCanonicalText() { return text; }
}
