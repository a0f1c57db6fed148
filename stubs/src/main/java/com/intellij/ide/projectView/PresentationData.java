/* Stand-in for the IntelliJ Platform class of this name: a fixed presentation. */
package com.intellij.ide.projectView;

import com.intellij.navigation.ItemPresentation;
import com.intellij.openapi.editor.colors.TextAttributesKey;

import javax.swing.Icon;

public class PresentationData implements ItemPresentation {
    private final String text, location;
    private final Icon icon;

    /**
     * The attributes key is ignored here, while the platform class keeps it to colour the text.
     */
    public PresentationData(String presentableText, String locationString, Icon icon, TextAttributesKey attributesKey) {
        text = presentableText;
        location = locationString;
        this.icon = icon;
    }

    @Override public String getPresentableText() { return text; }
    @Override public String getLocationString() { return location; }
    @Override public Icon getIcon(boolean unused) { return icon; }
}
