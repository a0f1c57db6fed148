/*
 * Changes the name of an element tag in place, for example during a rename. It does this by
 * replacing the node's single EL_TAG_NAME leaf with a new leaf holding the edited text. The same
 * element object is returned, so references to it stay valid.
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

public final class GhtmlElementTagManipulator
        extends AbstractElementManipulator<GhtmlElementTagImpl>
{

    /**
     * Called when the element name changes.
     * Replaces the leaf token with the new content.
     */
    @Override
    public GhtmlElementTagImpl handleContentChange(
            @NotNull GhtmlElementTagImpl element,
            @NotNull TextRange range,
            String newContent)
            throws IncorrectOperationException
    {
        ASTNode node = element.getNode();
        // The parser builds each tag node around exactly one EL_TAG_NAME token, so the first child
        // is the whole name.
        ASTNode leaf = node.getFirstChildNode();

        String oldText = leaf != null ? leaf.getText() : element.getText();
        // The range is relative to the tag. For example, old name "my-card", range 3..7 and new
        // content "panel" give "my-panel".
        String newText = range.replace(oldText, newContent);

        // Interning puts the new name into this tree's shared character storage.
        CharTable charTable = SharedImplUtil.findCharTableByTree(node);
        LeafElement newLeaf = ASTFactory.leaf(
                GhtmlTokenTypes.EL_TAG_NAME,
                charTable.intern(newText));

        if (leaf != null) {
            node.replaceChild(leaf, newLeaf);
        } else {
            // With no existing child, the rebuilt name becomes the node's only leaf.
            node.addChild(newLeaf);
        }

        return element;
    }
}
