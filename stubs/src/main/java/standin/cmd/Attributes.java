/* Stand-in IDE command `attributes FILE CARET`: the XML extension in force, and for the HTML tag at the caret the providers' attributes. */
package standin.cmd;

import com.intellij.lang.html.HTMLLanguage;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlTag;
import com.intellij.xml.HtmlXmlExtension;
import com.intellij.xml.XmlAttributeDescriptor;
import com.intellij.xml.XmlAttributeDescriptorsProvider;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import standin.Command;
import standin.Ide;
import standin.Plugin;

public final class Attributes implements Command {
    @Override
    public void run(List<String> args) throws Exception {
        PsiFile file = Ide.psi(args.get(0));
        PsiFile html = file.getViewProvider().getPsi(HTMLLanguage.INSTANCE);
        if (html == null) {
            Ide.out().println("no HTML view");
            return;
        }
        Ide.out().println("xml extension: " + Plugin.instances("com.intellij.xml.xmlExtension", HtmlXmlExtension.class).stream()
                .filter(e -> e.isAvailable(html)).findFirst().map(e -> e.getClass().getSimpleName()).orElse("default"));
        XmlTag tag = PsiTreeUtil.getParentOfType(html.findElementAt(Ide.offset(file.getVirtualFile(), args.get(1))), XmlTag.class, false);
        if (tag == null) {
            Ide.out().println("no tag at " + args.get(1));
            return;
        }
        Ide.out().println("tag <" + tag.getName() + ">");
        List<XmlAttributeDescriptorsProvider> providers = Plugin.instances("com.intellij.xml.attributeDescriptorsProvider", XmlAttributeDescriptorsProvider.class);
        for (XmlAttributeDescriptorsProvider p : providers) {
            Ide.out().println(p.getClass().getSimpleName() + ": " + Arrays.stream(p.getAttributeDescriptors(tag))
                    .map(XmlAttributeDescriptor::getName).collect(Collectors.joining(", ")));
        }
        for (XmlAttribute a : tag.getAttributes()) {
            // An attribute counts as known here only through the providers; IntelliJ's HTML checks
            // also ask the tag's own element descriptor.
            boolean known = providers.stream().anyMatch(p -> p.getAttributeDescriptor(a.getName(), tag) != null);
            Ide.out().println("attribute " + a.getName() + ": " + (known ? "known" : "not known to any provider"));
        }
    }
}
