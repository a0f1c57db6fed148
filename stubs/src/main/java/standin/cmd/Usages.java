/* Stand-in IDE command `usages FILE`: the references the registered searchers find to the file, labelled by the find-usages provider. */
package standin.cmd;

import com.intellij.lang.findUsages.FindUsagesProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.searches.ReferencesSearch;

import java.util.List;

import standin.Command;
import standin.Ide;
import standin.Plugin;

public final class Usages implements Command {
    @Override
    public void run(List<String> args) {
        PsiFile file = Ide.psi(args.get(0));
        // ReferencesSearch.search here yields a List, so size() counts the hits directly; the
        // platform's returns a Query, to be iterated or collected with findAll.
        List<PsiReference> refs = ReferencesSearch.search(file);
        Ide.out().println(refs.size() + " usage(s) of " + args.get(0));
        for (PsiReference ref : refs) {
            PsiElement e = ref.getElement();
            String label = e.getClass().getSimpleName() + " " + Ide.quote(e.getText());
            for (FindUsagesProvider p : Plugin.forLanguage("com.intellij.lang.findUsagesProvider", e.getLanguage(), FindUsagesProvider.class)) {
                if (p.canFindUsagesFor(e)) {
                    label = p.getType(e) + " '" + p.getNodeText(e, true) + "'";
                    break;
                }
            }
            Ide.out().println("  " + Ide.position(e.getContainingFile().getVirtualFile(), e.getTextOffset()) + " " + label);
        }
    }
}
