/* Stand-in IDE command `goto FILE CARET`: what the reference at the caret resolves to (Groovy names through the Groovy resolver). */
package standin.cmd;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.templateLanguages.OuterLanguageElementImpl;

import java.util.ArrayList;
import java.util.List;

import standin.Command;
import standin.Ide;
import standin.groovy.GroovyCommands;

public final class Goto implements Command {
    @Override
    public void run(List<String> args) throws Exception {
        PsiFile file = Ide.psi(args.get(0));
        int offset = Ide.offset(file.getVirtualFile(), args.get(1));
        if (GroovyCommands.gotoAt(file, offset)) return;
        List<PsiReference> refs = referencesAt(file, offset);
        for (PsiReference ref : refs) {
            PsiElement target = ref.resolve();
            Ide.out().println("reference " + Ide.describe(ref.getElement()) + " " + Ide.quote(ref.getCanonicalText()) + " -> "
                    + (target == null ? "unresolved" : Markers.where(target)));
            if (target != null) Ide.navigate(target.getContainingFile().getVirtualFile(), target.getTextOffset());
        }
        if (refs.isEmpty()) Ide.out().println("no reference at " + args.get(1));
    }

    /** The references of the element at the offset and its parents, in every view, whose range holds the offset. */
    static List<PsiReference> referencesAt(PsiFile file, int offset) {
        List<PsiReference> out = new ArrayList<>();
        for (PsiFile view : file.getViewProvider().getAllFiles()) {
            PsiElement leaf = view.findElementAt(offset);
            for (PsiElement e = leaf instanceof OuterLanguageElementImpl ? null : leaf; e != null && !(e instanceof PsiFile); e = e.getParent()) {
                for (PsiReference ref : e.getReferences()) {
                    if (ref.getRangeInElement().shiftRight(e.getTextRange().getStartOffset()).containsOffset(offset)) out.add(ref);
                }
            }
        }
        return out;
    }
}
