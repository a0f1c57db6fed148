/* Stand-in IDE command `unused FILE`: for each Groovy method, whether a registered implicit-usage provider marks it used. */
package standin.cmd;

import com.intellij.codeInsight.daemon.ImplicitUsageProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.plugins.groovy.lang.psi.api.statements.typedef.members.GrMethod;

import standin.Command;
import standin.Ide;
import standin.Plugin;

public final class Unused implements Command {
    @Override
    public void run(List<String> args) {
        PsiFile base = Ide.psi(args.get(0));
        List<ImplicitUsageProvider> providers = Plugin.instances("com.intellij.implicitUsageProvider", ImplicitUsageProvider.class);
        for (PsiFile view : base.getViewProvider().getAllFiles()) {
            for (GrMethod method : PsiTreeUtil.findChildrenOfType(view, GrMethod.class)) {
                PsiElement name = method.getNameIdentifierGroovy();
                String by = providers.stream().filter(p -> p.isImplicitUsage(method))
                        .map(p -> p.getClass().getSimpleName()).reduce((a, b) -> a + ", " + b).orElse(null);
                Ide.out().println(Ide.position(base.getVirtualFile(), name.getTextRange().getStartOffset()) + " " + name.getText()
                        + (by == null ? ": not implicitly used" : ": used (" + by + ")"));
            }
        }
    }
}
