/* Stand-in IDE: an HTML attribute's PSI: its name and its value without quotes (null when it has none). */
package standin.html;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.xml.XmlAttribute;

public final class HtmlAttribute extends ASTWrapperPsiElement implements XmlAttribute {
    public HtmlAttribute(ASTNode node) { super(node); }

    @Override public String getName() { return getNode().getFirstChildNode().getText(); }

    @Override public String getValue() {
        String text = getText();
        int eq = text.indexOf('=');
        if (eq < 0) return null;
        String value = text.substring(eq + 1).strip();
        boolean quoted = value.length() >= 2 && (value.charAt(0) == '"' || value.charAt(0) == '\'') && value.endsWith(value.substring(0, 1));
        return quoted ? value.substring(1, value.length() - 1) : value;
    }
}
