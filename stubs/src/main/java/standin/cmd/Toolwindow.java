/*
 * Stand-in IDE command `toolwindow [ROW | refresh]`: each registered tool window filled by its factory;
 * its tree as rendered (icon path, text, bold) row by row. ROW: a double click on that row; refresh:
 * the toolbar's Refresh button is pressed first. With a display, the content is shown in a window.
 */
package standin.cmd;

import com.intellij.openapi.wm.ToolWindowFactory;
import com.intellij.ui.content.Content;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import standin.Command;
import standin.Ide;
import standin.Plugin;

public final class Toolwindow implements Command {
    @Override
    public void run(List<String> args) {
        String arg = args.isEmpty() ? "" : args.get(0);
        for (Plugin.Ext ext : Plugin.extensions("com.intellij.toolWindow")) {
            // The factory gets a lambda in place of a real ToolWindow, so the content it adds goes
            // through contents::add into this list.
            List<Content> contents = new ArrayList<>();
            ((ToolWindowFactory) ext.instance()).createToolWindowContent(Ide.project(), () -> contents::add);
            Ide.out().println("tool window \"" + ext.attr("id") + "\" (" + ext.attr("anchor") + "), " + contents.size() + " content(s)");
            for (Content content : contents) {
                Component panel = content.getComponent();
                if (arg.equals("refresh")) {
                    AbstractButton refresh = all(panel, AbstractButton.class).stream().filter(b -> "Refresh".equals(b.getText())).findFirst().orElseThrow();
                    Ide.out().println("pressed Refresh");
                    refresh.doClick(0);
                }
                JTree tree = all(panel, JTree.class).get(0);
                for (int row = 0; row < tree.getRowCount(); row++) Ide.out().println(render(tree, row));
                if (arg.matches("\\d+")) {
                    int row = Integer.parseInt(arg);
                    tree.setSelectionRow(row);
                    Ide.out().println("double click on " + render(tree, row));
                    tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON1_DOWN_MASK, 0, 0, 2, false, MouseEvent.BUTTON1));
                }
                if (!GraphicsEnvironment.isHeadless()) {
                    JFrame frame = new JFrame(ext.attr("id"));
                    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                    frame.add(panel);
                    frame.setSize(360, 480);
                    frame.setVisible(true);
                }
            }
        }
    }

    private static String render(JTree tree, int row) {
        TreePath path = tree.getPathForRow(row);
        if (path == null) throw new IllegalArgumentException("No row " + row + "; the tree has " + tree.getRowCount());
        Object node = path.getLastPathComponent();
        JLabel label = (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, node, tree.isRowSelected(row),
                tree.isExpanded(row), tree.getModel().isLeaf(node), row, false);
        return "row " + row + ": " + "  ".repeat(path.getPathCount() - (tree.isRootVisible() ? 1 : 2)) + label.getText()
                + "  [" + (label.getIcon() == null ? "no icon" : label.getIcon()) + "]" + (label.getFont().isBold() ? " bold" : "");
    }

    private static <T> List<T> all(Component c, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(c)) found.add(type.cast(c));
        if (c instanceof Container container) for (Component child : container.getComponents()) found.addAll(all(child, type));
        return found;
    }
}
