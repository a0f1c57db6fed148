/* Stand-in IDE: an HTML start tag's PSI: its name and its attributes. */
package standin.html;

import com.intellij.extapi.psi.ASTWrapperPsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlTag;

import java.util.Arrays;

public final class HtmlTag extends ASTWrapperPsiElement implements XmlTag {
    public HtmlTag(ASTNode node) { super(node); }

    @Override public String getName() {
        for (ASTNode c = getNode().getFirstChildNode(); c != null; c = c.getTreeNext()) {
            if (c.getElementType() == HtmlParserDefinition.NAME) return c.getText();
        }
        return "";
    }

    @Override public XmlAttribute[] getAttributes() {
        return Arrays.stream(getChildren()).filter(c -> c instanceof XmlAttribute).toArray(XmlAttribute[]::new);
    }
}
