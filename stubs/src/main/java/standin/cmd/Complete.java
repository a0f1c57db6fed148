/* Stand-in IDE command `complete FILE CARET`: completion on a copy of the file with a dummy identifier at the caret (Groovy code: GroovyCommands). */
package standin.cmd;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.lookup.LookupElementBuilder;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.templateLanguages.OuterLanguageElementImpl;

import java.util.List;

import standin.Command;
import standin.Ide;
import standin.Plugin;
import standin.groovy.GroovyCommands;

public final class Complete implements Command {
    @Override
    public void run(List<String> args) throws Exception {
        PsiFile file = Ide.psi(args.get(0));
        int offset = Ide.offset(file.getVirtualFile(), args.get(1));
        if (GroovyCommands.completeAt(file, offset)) return;
        FileViewProvider original = file.getViewProvider();
        int shown = 0;
        for (PsiFile view : Ide.completionCopy(original, offset).getAllFiles()) {
            PsiElement position = view.findElementAt(offset);
            if (position == null || position instanceof OuterLanguageElementImpl) continue;
            String prefix = position.getText().substring(0, offset - position.getTextRange().getStartOffset());
            CompletionResultSet result = new CompletionResultSet(prefix);
            CompletionParameters parameters = new CompletionParameters(position, view.getOriginalFile(), CompletionType.BASIC);
            // Contributors are matched by exact language ID here; IntelliJ also runs those
            // registered for base languages and for any language.
            for (CompletionContributor c : Plugin.forLanguage("com.intellij.completion.contributor", view.getLanguage(), CompletionContributor.class)) {
                c.fillCompletionVariants(parameters, result);
            }
            for (LookupElementBuilder e : result.getElements()) {
                Ide.out().println(e.getLookupString() + "  icon " + e.getIcon() + "  type " + e.getTypeText() + "  (" + view.getLanguage().getID() + ")");
                shown++;
            }
        }
        if (shown == 0) Ide.out().println("no completions at " + args.get(1));
    }
}
