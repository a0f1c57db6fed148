/* Stand-in IDE command `colors`: the registered colour pages; the demo text highlighted with the page's highlighter. */
package standin.cmd;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.editor.ex.util.LayeredLexerEditorHighlighter;
import com.intellij.openapi.options.colors.AttributesDescriptor;
import com.intellij.openapi.options.colors.ColorSettingsPage;

import java.util.List;

import standin.Command;
import standin.Ide;
import standin.Plugin;

public final class Colors implements Command {
    @Override
    public void run(List<String> args) {
        for (ColorSettingsPage page : Plugin.instances("com.intellij.colorSettingsPage", ColorSettingsPage.class)) {
            Ide.out().println("page " + Ide.quote(page.getDisplayName()) + ", icon " + page.getIcon());
            for (AttributesDescriptor d : page.getAttributeDescriptors()) {
                StringBuilder chain = new StringBuilder(Ide.quote(d.getDisplayName()) + ": " + d.getKey());
                for (TextAttributesKey k = d.getKey().getFallbackAttributeKey(); k != null; k = k.getFallbackAttributeKey()) chain.append(" -> ").append(k);
                Ide.out().println("  " + chain);
            }
            var tags = page.getAdditionalHighlightingTagToDescriptorMap();
            Ide.out().println("  colour descriptors: " + page.getColorDescriptors().length + ", demo tags: " + (tags == null ? "none" : tags));
            Highlight.print(new LayeredLexerEditorHighlighter(page.getHighlighter(), Highlight.SCHEME), page.getDemoText(), "  ");
        }
    }
}
