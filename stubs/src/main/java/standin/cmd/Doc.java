/* Stand-in IDE command `doc FILE CARET`: the documentation element at the caret, its quick-navigate info and its full doc. */
package standin.cmd;

import com.intellij.lang.documentation.AbstractDocumentationProvider;
import com.intellij.openapi.editor.Document;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.List;

import standin.Command;
import standin.Ide;
import standin.Plugin;

public final class Doc implements Command {
    @Override
    public void run(List<String> args) throws Exception {
        PsiFile file = Ide.psi(args.get(0));
        int offset = Ide.offset(file.getVirtualFile(), args.get(1));
        Document doc = Ide.document(file.getVirtualFile());
        boolean any = false;
        for (PsiFile view : file.getViewProvider().getAllFiles()) {
            PsiElement context = view.findElementAt(offset);
            for (AbstractDocumentationProvider p : Plugin.forLanguage("com.intellij.lang.documentationProvider", view.getLanguage(), AbstractDocumentationProvider.class)) {
                PsiElement element = p.getCustomDocumentationElement(() -> doc, view, context, offset);
                // Only elements a provider picks itself are shown here; when every provider gives
                // null, IntelliJ falls back to the target element at the caret.
                if (element == null) continue;
                any = true;
                Ide.out().println("element: " + Ide.describe(element));
                Ide.out().println("quick navigate: " + p.getQuickNavigateInfo(element, context));
                Ide.out().println("doc: " + p.generateDoc(element, context));
            }
        }
        if (!any) Ide.out().println("no documentation at " + args.get(1));
    }
}
