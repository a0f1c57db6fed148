/* Stand-in IDE: common part of leaf and composite nodes of its syntax trees. */
package standin;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

public abstract class TreeElement implements ASTNode {
    private final IElementType type;
    CompositeElement parent;

    protected TreeElement(IElementType type) { this.type = type; }

    @Override public IElementType getElementType() { return type; }
    @Override public CompositeElement getTreeParent() { return parent; }
    @Override public int getTextLength() { return getText().length(); }
    @Override public TextRange getTextRange() { return TextRange.from(getStartOffset(), getTextLength()); }

    @Override public int getStartOffset() {
        if (parent == null) return 0;
        int offset = parent.getStartOffset();
        for (TreeElement sibling : parent.children) {
            if (sibling == this) break;
            offset += sibling.getTextLength();
        }
        return offset;
    }

    @Override public ASTNode getTreeNext() { return sibling(1); }

    private ASTNode sibling(int delta) {
        if (parent == null) return null;
        int i = parent.children.indexOf(this) + delta;
        return i >= 0 && i < parent.children.size() ? parent.children.get(i) : null;
    }

    @Override public ASTNode getFirstChildNode() { return null; }
    @Override public ASTNode getLastChildNode() { return null; }
    @Override public ASTNode[] getChildren(TokenSet filter) { return EMPTY_ARRAY; }
    /**
     * Leaves throw UnsupportedOperationException here; IntelliJ's leaf elements throw
     * IncorrectOperationException for these calls.
     */
    @Override public void addChild(ASTNode child) { throw new UnsupportedOperationException("leaf"); }
    @Override public void replaceChild(ASTNode oldChild, ASTNode newChild) { throw new UnsupportedOperationException("leaf"); }
    @Override public void removeChild(ASTNode child) { throw new UnsupportedOperationException("leaf"); }
}
