/*
 * Registers a color scheme page that lists the GHTML attribute keys and previews them on a sample
 * template. The platform reads DESCRIPTORS for the option list, lexes getDemoText with a fresh
 * base GhtmlSyntaxHighlighter, and colors each token by the key getTokenHighlights maps it to.
 * Because the base highlighter is used here instead of the layered one, only GHTML constructs take
 * color in the preview, and HTML and Groovy text stays plain.
 */
package dev.spaceport.ghtml.highlight;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.options.colors.AttributesDescriptor;
import com.intellij.openapi.options.colors.ColorDescriptor;
import com.intellij.openapi.options.colors.ColorSettingsPage;

import dev.spaceport.ghtml.GhtmlIcons;

import java.util.Map;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Color scheme settings page "GHTML (Spaceport)". It lists the color keys defined in {@link GhtmlColors}, so the user
 * can tune island delimiters, element tags, page directives, comments, and bad characters.
 */
public final class GhtmlColorSettingsPage implements ColorSettingsPage {

    /**
     * Display names shown in the page list, each tied to one key in GhtmlColors. A key left out of
     * this array cannot be edited from the page even if the highlighter uses it. The same array is
     * returned on every call.
     */
    private static final AttributesDescriptor[] DESCRIPTORS = new AttributesDescriptor[] {
        new AttributesDescriptor("Island delimiters", GhtmlColors.DELIMITER),
        new AttributesDescriptor("Element tag (<g:...>)", GhtmlColors.ELEMENT_TAG),
        new AttributesDescriptor("Page directive", GhtmlColors.DIRECTIVE),
        new AttributesDescriptor("Comment", GhtmlColors.COMMENT),
        new AttributesDescriptor("Bad character", GhtmlColors.BAD_CHARACTER),
    };

    @Override
    public @Nullable Icon getIcon() {
        return GhtmlIcons.FILE;
    }

    @Override
    public @NotNull SyntaxHighlighter getHighlighter() {
        return new GhtmlSyntaxHighlighter();
    }

    @Override
    public @NotNull String getDemoText() {
        // The sample covers every listed key: a page directive, a scriptlet, a server comment, two
        // expression forms, a g: element tag and an expression nested in an attribute.
        return "<%@ page import=\"spaceport.computer.memory.virtual.Cargo\" %>\n"
            + "<%\n"
            + "    def theme = 'light'\n"
            + "    def toggle = { theme = (theme == 'light' ? 'dark' : 'light') }\n"
            + "%>\n"
            + "<%-- a GHTML comment --%>\n"
            + "<html>\n"
            + "<body>\n"
            + "    <h1>Theme: ${ theme }</h1>\n"
            + "    <div>${{ theme == 'light' ? 'sun' : 'moon' }}</div>\n"
            + "    <g:counter max=\"5\"></g:counter>\n"
            + "    <button on-click=${ _{ toggle() } }>Toggle</button>\n"
            + "</body>\n"
            + "</html>\n";
    }

    @Override
    public @Nullable Map<String, TextAttributesKey> getAdditionalHighlightingTagToDescriptorMap() {
        // Null means the sample holds no extra tag markup, so every color in the preview comes
        // from lexing alone.
        return null;
    }

    @Override
    public AttributesDescriptor @NotNull [] getAttributeDescriptors() {
        return DESCRIPTORS;
    }

    @Override
    public ColorDescriptor @NotNull [] getColorDescriptors() {
        return ColorDescriptor.EMPTY_ARRAY;
    }

    @Override
    public @NotNull String getDisplayName() {
        return "GHTML (Spaceport)";
    }
}
