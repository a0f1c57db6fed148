/*
 * Shows a per-port tree of Spaceport project files in a tool window and opens the file behind a
 * node on double-click. The constructor wires up the tree, renderer, toolbar and double-click
 * handler, then builds the model once. `rebuild` runs `buildTree` under a read action and swaps in
 * a fresh model. `buildTree` finds manifests through the file type index, keys ports by their
 * parent directory and fills each port with the category helpers. Every node carries an `Item`,
 * whose file and offset drive navigation and whose null-or-not file decides bold or regular text.
 * The refresh action simply reruns `rebuild`.
 */
package dev.spaceport.toolwindow;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.ActionUpdateThread;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.application.ReadAction;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.SimpleToolWindowPanel;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.search.FileTypeIndex;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.ui.ColoredTreeCellRenderer;
import com.intellij.ui.DoubleClickListener;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.components.JBScrollPane;
import com.intellij.ui.treeStructure.Tree;
import com.intellij.util.ui.tree.TreeUtil;

import dev.spaceport.ghtml.GhtmlIcons;
import dev.spaceport.ghtml.element.GhtmlElements;
import dev.spaceport.project.SpaceportConfigFileType;
import dev.spaceport.project.SpaceportIcons;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Tool window panel listing the project's Spaceport ports: per port, its manifest,
 * elements, parts, routes and modules.
 *
 * <p>Each node that resolves to a file navigates to it, at the node's offset, on
 * double-click.</p>
 */
public final class GroundControlPanel extends SimpleToolWindowPanel {

    /** The route declared on a groovy module's {@code @Alert("/...")}. */
    private static final Pattern ALERT = Pattern.compile("@Alert\\s*\\(\\s*[\"']([^\"']+)[\"']");

    /**
     * Used both to scope the index query to project content and to open files on navigation.
     */
    private final Project project;
    /**
     * The tree instance lives for the panel's lifetime; each rebuild replaces only its model.
     */
    private final Tree tree = new Tree();

    public GroundControlPanel(@NotNull Project project) {
        // Vertical layout with no border, per `SimpleToolWindowPanel`'s constructor arguments.
        super(true, true);
        this.project = project;

        // The synthetic "Spaceport" root stays hidden, so ports appear as top-level rows.
        tree.setRootVisible(false);
        tree.setCellRenderer(new ItemRenderer());

        DefaultActionGroup actions = new DefaultActionGroup();
        actions.add(new RefreshAction());
        ActionToolbar toolbar = ActionManager.getInstance().createActionToolbar("SpaceportGroundControl", actions, true);
        // Ties the toolbar's action data context to the tree component.
        toolbar.setTargetComponent(tree);
        setToolbar(toolbar.getComponent());
        setContent(new JBScrollPane(tree));

        new DoubleClickListener() {
            @Override
            protected boolean onDoubleClick(@NotNull MouseEvent event) {
                navigateSelected();
                // Returning true consumes the event even when nothing navigable is selected;
                // `navigateSelected` then does nothing.
                return true;
            }
        }.installOn(tree);

        // The first scan runs synchronously on the constructing thread, so the panel has content
        // as soon as it is shown.
        rebuild();
    }

    /** Rescans the project's ports under a read action and replaces the tree model. */
    private void rebuild() {
        // The file type index may only be queried with read access, hence `ReadAction.compute`.
        DefaultMutableTreeNode root = ReadAction.compute(this::buildTree);
        tree.setModel(new DefaultTreeModel(root));
        // A new model starts collapsed, so expansion is reapplied after every rebuild.
        TreeUtil.expandAll(tree);
    }

    private void navigateSelected() {
        Object component = tree.getLastSelectedPathComponent();
        if (component instanceof DefaultMutableTreeNode node
                && node.getUserObject() instanceof Item item
                && item.file != null) {
            // Offset is 0 for plain file nodes and the match start for route nodes; `true`
            // requests focus in the opened editor.
            new OpenFileDescriptor(project, item.file, item.offset).navigate(true);
        }
    }

    /** Builds the whole ground-control model — one port per directory holding a {@code .spaceport} manifest. */
    private DefaultMutableTreeNode buildTree() {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("Spaceport");

        // Insertion order follows the index result. `putIfAbsent` keeps the first manifest seen
        // per directory, so a folder with two manifests still gives one port node.
        Map<VirtualFile, VirtualFile> ports = new LinkedHashMap<>();
        for (VirtualFile manifest : FileTypeIndex.getFiles(SpaceportConfigFileType.INSTANCE,
                GlobalSearchScope.projectScope(project))) {
            VirtualFile portRoot = manifest.getParent();
            if (portRoot != null) ports.putIfAbsent(portRoot, manifest);
        }

        // The placeholder is a category item with no file, so double-clicking it does nothing.
        if (ports.isEmpty()) {
            root.add(new DefaultMutableTreeNode(Item.category("No Spaceport ports found", null)));
            return root;
        }

        // Children end up ordered as manifest, Elements, Parts, Routes, Modules, because
        // `addModulesAndRoutes` attaches Routes before Modules.
        ports.forEach((portRoot, manifest) -> {
            DefaultMutableTreeNode portNode =
                    new DefaultMutableTreeNode(Item.category(portRoot.getName(), SpaceportIcons.FOLDER_LAUNCHPAD));
            portNode.add(new DefaultMutableTreeNode(
                    Item.file(manifest.getName(), SpaceportIcons.CONFIG, manifest, 0)));
            addElements(portNode, portRoot);
            addParts(portNode, portRoot);
            addModulesAndRoutes(portNode, portRoot);
            root.add(portNode);
        });
        return root;
    }

    /** {@code launchpad/elements/*.groovy}, each shown as the {@code <g:tag>} it maps to. */
    private void addElements(DefaultMutableTreeNode portNode, VirtualFile portRoot) {
        VirtualFile dir = child(portRoot, "launchpad", "elements");
        if (dir == null) return;

        DefaultMutableTreeNode category =
                new DefaultMutableTreeNode(Item.category("Elements", SpaceportIcons.FOLDER_ELEMENTS));
        for (VirtualFile f : dir.getChildren()) {
            // Only direct children are listed, unlike parts and modules, which recurse; subfolders
            // and non-groovy files are skipped.
            if (f.isDirectory() || !"groovy".equalsIgnoreCase(f.getExtension())) continue;
            String tag = "<g:" + GhtmlElements.toKebabCase(f.getNameWithoutExtension()) + ">";
            category.add(new DefaultMutableTreeNode(Item.file(tag, SpaceportIcons.ELEMENT, f, 0)));
        }
        // An empty category is never attached, so a folder with no groovy files shows no Elements
        // header.
        if (category.getChildCount() > 0) portNode.add(category);
    }

    /** {@code launchpad/parts/**​/*.ghtml}, collected recursively. */
    private void addParts(DefaultMutableTreeNode portNode, VirtualFile portRoot) {
        VirtualFile dir = child(portRoot, "launchpad", "parts");
        if (dir == null) return;

        DefaultMutableTreeNode category =
                new DefaultMutableTreeNode(Item.category("Parts", SpaceportIcons.FOLDER_PARTS));
        List<VirtualFile> ghtml = new ArrayList<>();
        collectByExtension(dir, "ghtml", ghtml);
        for (VirtualFile f : ghtml) {
            // The label is the bare file name, so equally named parts in different subfolders look
            // identical.
            category.add(new DefaultMutableTreeNode(Item.file(f.getName(), GhtmlIcons.FILE, f, 0)));
        }
        if (category.getChildCount() > 0) portNode.add(category);
    }

    /**
     * {@code modules/**​/*.groovy}, plus a routes category holding the path of each
     * {@code @Alert("/route")} the modules declare, pointing at its offset.
     */
    private void addModulesAndRoutes(DefaultMutableTreeNode portNode, VirtualFile portRoot) {
        VirtualFile dir = child(portRoot, "modules");
        if (dir == null) return;

        DefaultMutableTreeNode modules =
                new DefaultMutableTreeNode(Item.category("Modules", SpaceportIcons.FOLDER_MODULES));
        DefaultMutableTreeNode routes =
                new DefaultMutableTreeNode(Item.category("Routes", SpaceportIcons.ROUTER));

        List<VirtualFile> groovy = new ArrayList<>();
        collectByExtension(dir, "groovy", groovy);
        for (VirtualFile f : groovy) {
            // A null icon means the renderer sets none for module rows.
            modules.add(new DefaultMutableTreeNode(Item.file(f.getNameWithoutExtension(), null, f, 0)));

            String text = loadText(f);
            // An unreadable module is still listed under Modules but contributes no routes.
            if (text == null) continue;
            // The regex runs over raw text, so every `@Alert` occurrence counts, including ones
            // inside comments or strings.
            Matcher m = ALERT.matcher(text);
            while (m.find()) {
                routes.add(new DefaultMutableTreeNode(
                        Item.file(m.group(1), SpaceportIcons.ROUTER, f, m.start())));
            }
        }

        // Each category is attached only if non-empty, Routes first.
        if (routes.getChildCount() > 0) portNode.add(routes);
        if (modules.getChildCount() > 0) portNode.add(modules);
    }

    /**
     * Same walk as the run configuration helper: a null base or a missing segment gives null.
     */
    private static @Nullable VirtualFile child(VirtualFile base, String... path) {
        VirtualFile current = base;
        for (String name : path) {
            if (current == null) return null;
            current = current.findChild(name);
        }
        return current;
    }

    /** Recursively gathers files whose extension matches, depth first in VFS child order. */
    private static void collectByExtension(VirtualFile dir, String ext, List<VirtualFile> out) {
        for (VirtualFile f : dir.getChildren()) {
            // Recurses into each directory as it is met in child order; the extension check
            // ignores case.
            if (f.isDirectory()) collectByExtension(f, ext, out);
            else if (ext.equalsIgnoreCase(f.getExtension())) out.add(f);
        }
    }

    private static @Nullable String loadText(VirtualFile file) {
        try {
            // Any failure to read becomes null, so one bad file does not abort the whole rebuild.
            // Line separators become \n, as in the editor's document, so route offsets match it.
            return StringUtil.convertLineSeparators(VfsUtilCore.loadText(file));
        } catch (Exception e) {
            return null;
        }
    }

    /** A tree node payload: its label, icon, backing file, and the offset to jump to. */
    private static final class Item {
        final String label;
        final Icon icon;
        final VirtualFile file;
        /**
         * Character offset into `file` at which the editor opens; 0 for whole-file nodes.
         */
        final int offset;

        private Item(String label, Icon icon, VirtualFile file, int offset) {
            this.label = label;
            this.icon = icon;
            this.file = file;
            this.offset = offset;
        }

        static Item category(String label, Icon icon) {
            // A null file marks a header: the renderer draws it bold and double-click ignores it.
            return new Item(label, icon, null, 0);
        }

        static Item file(String label, Icon icon, VirtualFile file, int offset) {
            return new Item(label, icon, file, offset);
        }
    }

    private static final class ItemRenderer extends ColoredTreeCellRenderer {
        @Override
        public void customizeCellRenderer(@NotNull JTree tree, Object value, boolean selected,
                                          boolean expanded, boolean leaf, int row, boolean hasFocus) {
            // Nodes whose user object is not an `Item` render as empty cells.
            if (!(value instanceof DefaultMutableTreeNode node) || !(node.getUserObject() instanceof Item item)) {
                return;
            }
            if (item.icon != null) setIcon(item.icon);
            // Items backed by a file read regular; category headers read bold.
            append(item.label, item.file == null ? SimpleTextAttributes.REGULAR_BOLD_ATTRIBUTES : SimpleTextAttributes.REGULAR_ATTRIBUTES);
        }
    }

    private final class RefreshAction extends AnAction {
        RefreshAction() {
            super("Refresh", "Rescan Spaceport ports", AllIcons.Actions.Refresh);
        }

        @Override
        public @NotNull ActionUpdateThread getActionUpdateThread() {
            // `actionPerformed` rebuilds the Swing model directly, so updates are kept on the
            // event dispatch thread.
            return ActionUpdateThread.EDT;
        }

        @Override
        public void actionPerformed(@NotNull AnActionEvent e) {
            // Rebuilding swaps the model, so the current selection is lost and the tree is fully
            // expanded again.
            rebuild();
        }
    }
}
