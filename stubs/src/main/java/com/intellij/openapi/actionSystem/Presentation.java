/* Stand-in for the IntelliJ Platform class of this name: an action's text, description, icon and whether it is offered. */
package com.intellij.openapi.actionSystem;

import javax.swing.Icon;

public final class Presentation {
    private final String text;
    private final String description;
    private final Icon icon;
    private boolean enabledAndVisible = true;

    Presentation(String text, String description, Icon icon) {
        this.text = text;
        this.description = description;
        this.icon = icon;
    }

    public String getText() { return text; }
    public String getDescription() { return description; }
    public Icon getIcon() { return icon; }
    public boolean isEnabledAndVisible() { return enabledAndVisible; }
    public void setEnabledAndVisible(boolean enabledAndVisible) { this.enabledAndVisible = enabledAndVisible; }

    @Override public Presentation clone() { return new Presentation(text, description, icon); }
}
