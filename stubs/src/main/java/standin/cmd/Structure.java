/* Stand-in IDE command `structure FILE`: the structure view tree of the factory registered for the file's language. */
package standin.cmd;

import com.intellij.ide.structureView.StructureViewModel;
import com.intellij.ide.structureView.StructureViewTreeElement;
import com.intellij.ide.structureView.TreeBasedStructureViewBuilder;
import com.intellij.lang.PsiStructureViewFactory;

import java.util.List;

import standin.Command;
import standin.Ide;
import standin.Plugin;

public final class Structure implements Command {
    @Override
    public void run(List<String> args) {
        var file = Ide.psi(args.get(0));
        for (var f : Plugin.forLanguage("com.intellij.lang.psiStructureViewFactory", file.getLanguage(), PsiStructureViewFactory.class)) {
            if (f.getStructureViewBuilder(file) instanceof TreeBasedStructureViewBuilder tree) {
                StructureViewModel model = tree.createStructureViewModel(null);
                Ide.out().println(model.getClass().getSimpleName() + ":");
                print(model, model.getRoot(), 1);
                return;
            }
        }
        Ide.out().println("no structure view for " + file.getLanguage().getID());
    }

    private static void print(StructureViewModel model, StructureViewTreeElement e, int depth) {
        var p = e.getPresentation();
        Ide.out().println("  ".repeat(depth) + Ide.quote(p.getPresentableText()) + (p.getLocationString() == null ? "" : " " + p.getLocationString())
                + " icon " + p.getIcon(false));
        if (model instanceof StructureViewModel.ElementInfoProvider info && info.isAlwaysLeaf(e)) return;
        for (StructureViewTreeElement child : e.getChildren()) print(model, child, depth + 1);
    }
}
