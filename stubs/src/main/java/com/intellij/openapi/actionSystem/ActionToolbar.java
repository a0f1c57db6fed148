/* Stand-in for the IntelliJ Platform interface of this name: a row of buttons, each updating and performing its action. */
package com.intellij.openapi.actionSystem;

import java.awt.GridLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public final class ActionToolbar {
    private final JPanel component;

    ActionToolbar(List<AnAction> actions, boolean horizontal) {
        component = new JPanel(new GridLayout(horizontal ? 1 : 0, horizontal ? 0 : 1));
        for (AnAction action : actions) {
            Presentation p = action.getTemplatePresentation();
            JButton button = new JButton(p.getText(), p.getIcon());
            button.setToolTipText(p.getDescription());
            button.addActionListener(click -> {
                // The stand-in's toolbar data context is empty, so the target component adds nothing to it.
                AnActionEvent e = new AnActionEvent(dataId -> null, p.clone());
                action.update(e);
                if (e.getPresentation().isEnabledAndVisible()) action.actionPerformed(e);
            });
            component.add(button);
        }
    }

    public void setTargetComponent(JComponent component) {}

    public JComponent getComponent() { return component; }
}
