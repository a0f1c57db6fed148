/* Stand-in IDE: a highlighted segment: range, layer (or null), token, keys. */
package standin.highlight;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.psi.tree.IElementType;

public record Segment(int start, int end, IElementType layer, IElementType token, TextAttributesKey[] keys) {
}
