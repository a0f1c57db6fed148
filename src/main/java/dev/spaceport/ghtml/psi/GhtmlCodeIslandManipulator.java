/*
 * Rewrites the text of a code island in place when an injected-language editor or a refactoring
 * changes part of it. It swaps the node's single GROOVY_CODE leaf for a new leaf holding the
 * edited text. The element object stays the same, so callers keep a valid reference.
 */
package dev.spaceport.ghtml.psi;

import com.intellij.lang.ASTFactory;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.AbstractElementManipulator;
import com.intellij.psi.impl.source.tree.LeafElement;
import com.intellij.psi.impl.source.tree.SharedImplUtil;
import com.intellij.util.CharTable;
import com.intellij.util.IncorrectOperationException;

import dev.spaceport.ghtml.lexer.GhtmlTokenTypes;

import org.jetbrains.annotations.NotNull;

public final class GhtmlCodeIslandManipulator
        extends AbstractElementManipulator<GhtmlCodeIslandImpl>
{

    /**
     * Called when the text inside a code island changes.
     * Re-creates just the leaf node with the new content.
     */
    @Override
    public GhtmlCodeIslandImpl handleContentChange(
            @NotNull GhtmlCodeIslandImpl element,
            @NotNull TextRange range,
            String newContent)
            throws IncorrectOperationException
    {
        ASTNode node = element.getNode();
        // The parser gives each island exactly one child, the GROOVY_CODE token, so only the first
        // child is read and replaced.
        ASTNode leaf = node.getFirstChildNode();

        String oldText = leaf != null ? leaf.getText() : element.getText();
        // The range is relative to the element. For example, old text "a+b", range 0..1 and new
        // content "x" give "x+b".
        String newText = range.replace(oldText, newContent);

        // The new text is interned in the tree's character table so that its storage is shared the
        // way the rest of that tree's leaf text is.
        CharTable charTable = SharedImplUtil.findCharTableByTree(node);
        LeafElement newLeaf = ASTFactory.leaf(
                GhtmlTokenTypes.GROOVY_CODE,
                charTable.intern(newText));

        if (leaf != null) {
            node.replaceChild(leaf, newLeaf);
        } else {
            // A node with no child has no leaf to swap, so the rebuilt text is appended as its
            // only leaf.
            node.addChild(newLeaf);
        }

        // The same element is returned because only its child changed. The platform then re-reads
        // its text from the new leaf.
        return element;
    }
}
