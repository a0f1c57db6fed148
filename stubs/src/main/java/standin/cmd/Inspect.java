/* Stand-in IDE command `inspect FILE`: every registered local inspection of each view's language, run over that view. */
package standin.cmd;

import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.ProblemHighlightType;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import standin.Command;
import standin.Ide;
import standin.Plugin;

public final class Inspect implements Command {
    @Override
    public void run(List<String> args) {
        PsiFile file = Ide.psi(args.get(0));
        VirtualFile vf = file.getVirtualFile();
        String text = file.getViewProvider().getContents().toString();
        int count = 0;
        for (PsiFile view : file.getViewProvider().getAllFiles()) {
            for (Plugin.Ext ext : Plugin.extensions("com.intellij.localInspection")) {
                // Only inspections whose language attribute equals this view's language ID run
                // here, so one registered without a language attribute is skipped, unlike
                // IntelliJ, which runs such an inspection on files of every language.
                if (!ext.attr("language").equals(view.getLanguage().getID())) continue;
                ProblemsHolder holder = new ProblemsHolder(view);
                PsiElementVisitor visitor = ((LocalInspectionTool) ext.instance()).buildVisitor(holder, false);
                view.accept(visitor);
                for (PsiElement e : PsiTreeUtil.findChildrenOfType(view, PsiElement.class)) e.accept(visitor);
                for (ProblemsHolder.Problem p : holder.getResults()) {
                    TextRange r = p.element().getTextRange();
                    if (p.rangeInElement() != null) r = p.rangeInElement().shiftRight(r.getStartOffset());
                    String severity = p.type() == ProblemHighlightType.GENERIC_ERROR_OR_WARNING ? ext.attr("level") : p.type().name().replace('_', ' ');
                    Ide.out().println(Ide.position(vf, r.getStartOffset()) + " " + r + " " + severity + " [" + ext.attr("shortName") + "] "
                            + Ide.quote(r.substring(text)) + ": " + p.message());
                    count++;
                }
            }
        }
        Ide.out().println(count + " problem(s)");
    }
}
