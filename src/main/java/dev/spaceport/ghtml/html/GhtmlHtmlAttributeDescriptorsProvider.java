/*
 * Supplies the IDE's attribute completion and attribute checks for tags in files whose base
 * language is GHTML. Both entry points first call isGhtml. They then combine a fixed set (target
 * and the on-<event> names) with the attributes declared by the element file that a g: tag
 * resolves to. getAttributeDescriptor accepts any on- prefix. An event missing from EVENTS is
 * still recognized, but completion offers only the listed events.
 */
package dev.spaceport.ghtml.html;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.xml.XmlAttributeDescriptor;
import com.intellij.xml.XmlAttributeDescriptorsProvider;
import com.intellij.xml.impl.schema.AnyXmlAttributeDescriptor;

import dev.spaceport.ghtml.GhtmlLanguage;
import dev.spaceport.ghtml.element.GhtmlElementAttributes;
import dev.spaceport.ghtml.element.GhtmlElements;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Describes which attributes are valid on which elements in a GHTML file.
 *
 * <p>Every tag gets {@code target} plus an {@code on-<event>} for each of the standard DOM
 * events; {@code <g:xxx>} tags additionally get the attributes declared by the resolved element.
 */
public final class GhtmlHtmlAttributeDescriptorsProvider implements XmlAttributeDescriptorsProvider {

    /**
     * Returned for non-GHTML tags and passed to toArray only to fix the result type. The list
     * always holds at least target and the events, so toArray always allocates a new array of the
     * right size.
     */
    private static final XmlAttributeDescriptor[] EMPTY = new XmlAttributeDescriptor[0];

    /** DOM event names offered as {@code on-*} attributes. */
    private static final String[] EVENTS =
            {"click", "dblclick", "change", "input", "submit", "focus", "blur", "keyup",
                    "keydown", "keypress", "mouseover", "mouseout", "mousedown", "mouseup",
                    "contextmenu", "scroll", "load"};

    @Override
    public XmlAttributeDescriptor[] getAttributeDescriptors(XmlTag context) {
        if (!isGhtml(context)) {
            return EMPTY;
        }
        List<XmlAttributeDescriptor> descriptors = new ArrayList<>();
        // Fixed attributes come first, then element attributes. A duplicate name from the element
        // file is added again, not merged.
        descriptors.add(new AnyXmlAttributeDescriptor("target"));
        for (String event : EVENTS) {
            descriptors.add(new AnyXmlAttributeDescriptor("on-" + event));
        }
        for (String attribute : elementAttributes(context)) {
            descriptors.add(new AnyXmlAttributeDescriptor(attribute));
        }
        return descriptors.toArray(EMPTY);
    }

    @Nullable
    @Override
    public XmlAttributeDescriptor getAttributeDescriptor(String attributeName, XmlTag context) {
        if (!isGhtml(context)) {
            return null;
        }
        // The on- test is a prefix test, so for example on-resize is accepted here although EVENTS
        // lacks it. The element file is resolved only when the cheaper tests fail.
        if (attributeName.startsWith("on-") || "target".equals(attributeName)
                || elementAttributes(context).contains(attributeName)) {
            return new AnyXmlAttributeDescriptor(attributeName);
        }
        return null;
    }

    private static @NotNull List<String> elementAttributes(@Nullable XmlTag context) {
        if (context == null) {
            return List.of();
        }
        String name = context.getName();
        if (!name.startsWith("g:")) {
            return List.of();
        }
        // The tag lives in the HTML/XML tree of a multi-language view. The GHTML tree of the same
        // view provider is fetched because element resolution works on it, and it is null when the
        // view has no GHTML root.
        PsiFile ghtml = context.getContainingFile().getViewProvider().getPsi(GhtmlLanguage.INSTANCE);
        if (ghtml == null) {
            return List.of();
        }
        // substring(2) drops the "g:" prefix, so <g:card> looks up "card". An element that does
        // not resolve contributes no attributes.
        VirtualFile elementFile = GhtmlElements.resolve(ghtml, name.substring(2));
        return elementFile == null ? List.of() : GhtmlElementAttributes.of(context.getProject(), elementFile);
    }

    private static boolean isGhtml(@Nullable XmlTag context) {
        if (context == null) {
            return false;
        }
        PsiFile file = context.getContainingFile();
        // Only the base language is compared, so a file that carries GHTML as a secondary language
        // gets no GHTML attributes.
        return file != null && file.getViewProvider().getBaseLanguage() == GhtmlLanguage.INSTANCE;
    }

}
