/* Stand-in IDE: an inner node of its syntax trees; its PSI comes from the language's parser definition unless set. */
package standin;

import com.intellij.lang.ASTNode;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.ArrayList;
import java.util.List;

public class CompositeElement extends TreeElement {
    final List<TreeElement> children = new ArrayList<>();
    private PsiElement psi;

    public CompositeElement(IElementType type) { super(type); }

    public List<TreeElement> getChildList() { return children; }
    public void setPsi(PsiElement psi) { this.psi = psi; }

    @Override public PsiElement getPsi() {
        if (psi == null) {
            ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(getElementType().getLanguage());
            if (definition == null) throw new IllegalStateException("No PSI for " + getElementType());
            psi = definition.createElement(this);
        }
        return psi;
    }

    @Override public String getText() {
        StringBuilder sb = new StringBuilder();
        for (TreeElement child : children) sb.append(child.getText());
        return sb.toString();
    }

    @Override public ASTNode getFirstChildNode() { return children.isEmpty() ? null : children.get(0); }
    @Override public ASTNode getLastChildNode() { return children.isEmpty() ? null : children.get(children.size() - 1); }

    @Override public ASTNode[] getChildren(TokenSet filter) {
        return children.stream().filter(c -> filter == null || filter.contains(c.getElementType())).toArray(ASTNode[]::new);
    }

    /**
     * Unlike IntelliJ's tree, adding, replacing or removing a child here fires no PSI change
     * events.
     */
    @Override public void addChild(ASTNode child) {
        TreeElement c = (TreeElement) child;
        c.parent = this;
        children.add(c);
    }

    @Override public void replaceChild(ASTNode oldChild, ASTNode newChild) {
        int i = children.indexOf(oldChild);
        if (i < 0) throw new IllegalArgumentException("Not a child: " + oldChild);
        TreeElement c = (TreeElement) newChild;
        c.parent = this;
        children.set(i, c);
        ((TreeElement) oldChild).parent = null;
    }

    @Override public void removeChild(ASTNode child) {
        if (children.remove(child)) ((TreeElement) child).parent = null;
    }

    @Override public String toString() { return getElementType().toString(); }
}
