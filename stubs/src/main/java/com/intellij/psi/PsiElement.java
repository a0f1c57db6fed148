/* Stand-in for the IntelliJ Platform interface of this name: a PSI element; its tree members follow its node. */
package com.intellij.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.Arrays;

import javax.swing.Icon;

public interface PsiElement {
    PsiElement[] EMPTY_ARRAY = new PsiElement[0];

    ASTNode getNode();

    default Project getProject() {
        PsiFile file = getContainingFile();
        // An element with no containing file makes this throw IllegalStateException; the IntelliJ
        // Platform's element base classes throw PsiInvalidElementAccessException when an element
        // is invalid.
        if (file == null) throw new IllegalStateException("Element outside any file: " + this);
        return file.getProject();
    }

    default PsiManager getManager() { return PsiManager.getInstance(getProject()); }
    default Language getLanguage() { return getNode().getElementType().getLanguage(); }

    default PsiElement getParent() {
        ASTNode parent = getNode().getTreeParent();
        return parent == null ? null : parent.getPsi();
    }

    default PsiElement[] getChildren() {
        return Arrays.stream(getNode().getChildren(null)).map(ASTNode::getPsi).toArray(PsiElement[]::new);
    }

    default PsiElement getFirstChild() { return psiOf(getNode().getFirstChildNode()); }
    default PsiElement getNextSibling() { return psiOf(getNode().getTreeNext()); }

    private static PsiElement psiOf(ASTNode node) { return node == null ? null : node.getPsi(); }

    default PsiFile getContainingFile() {
        PsiElement e = this;
        while (e != null && !(e instanceof PsiFile)) e = e.getParent();
        return (PsiFile) e;
    }

    default TextRange getTextRange() { return getNode().getTextRange(); }
    default int getTextOffset() { return getTextRange().getStartOffset(); }
    default int getTextLength() { return getNode().getTextLength(); }
    default String getText() { return getNode().getText(); }

    /** The deepest element at the offset, relative to this element's start. */
    default PsiElement findElementAt(int offset) {
        ASTNode node = getNode();
        if (offset < 0 || offset >= node.getTextLength()) return null;
        int base = node.getStartOffset();
        while (node.getFirstChildNode() != null) {
            ASTNode child = node.getFirstChildNode();
            while (child != null && child.getStartOffset() + child.getTextLength() <= base + offset) child = child.getTreeNext();
            if (child == null) break;
            node = child;
        }
        return node.getPsi();
    }

    default PsiReference getReference() { return null; }

    default PsiReference[] getReferences() {
        PsiReference ref = getReference();
        return ref == null ? PsiReference.EMPTY_ARRAY : new PsiReference[]{ref};
    }

    default void accept(PsiElementVisitor visitor) { visitor.visitElement(this); }


    default PsiElement getNavigationElement() { return this; }
    default GlobalSearchScope getResolveScope() { return GlobalSearchScope.allScope(getProject()); }
    /**
     * No element gets an icon here, unlike the platform's ElementBase, which computes one through
     * the registered icon providers.
     */
    default Icon getIcon(int flags) { return null; }
}
