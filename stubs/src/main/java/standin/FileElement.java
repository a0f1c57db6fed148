/* Stand-in IDE: the root node of a file's tree; its PSI is the file. */
package standin;

import com.intellij.psi.tree.IElementType;

public class FileElement extends CompositeElement {
    public FileElement(IElementType type) { super(type); }
}
