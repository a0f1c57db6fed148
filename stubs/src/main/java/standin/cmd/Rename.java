/* Stand-in IDE command `rename FILE CARET NEWNAME`: renames the file the reference at the caret resolves to, and the references the searchers find. */
package standin.cmd;

import com.intellij.openapi.editor.Document;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.searches.ReferencesSearch;

import java.nio.file.Files;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import standin.Command;
import standin.Ide;

public final class Rename implements Command {
    @Override
    public void run(List<String> args) throws Exception {
        PsiFile file = Ide.psi(args.get(0));
        String newName = args.get(2);
        PsiElement target = null;
        for (PsiReference ref : Goto.referencesAt(file, Ide.offset(file.getVirtualFile(), args.get(1)))) {
            if ((target = ref.resolve()) != null) break;
        }
        if (!(target instanceof PsiFile targetFile)) {
            Ide.out().println(target == null ? "nothing to rename at " + args.get(1) : "not a file: " + Ide.describe(target));
            return;
        }
        List<PsiReference> usages = ReferencesSearch.search(targetFile);
        var from = targetFile.getVirtualFile().toNioPath();
        // The file is moved on disk with java.nio, where the IDE renames it through its virtual
        // file system.
        Files.move(from, from.resolveSibling(newName));
        Ide.out().println("renamed " + Ide.path(targetFile.getVirtualFile()) + " to " + newName + "; " + usages.size() + " reference(s)");
        Set<PsiFile> changed = new LinkedHashSet<>();
        for (PsiReference ref : usages) {
            ref.handleElementRename(newName);
            changed.add(ref.getElement().getContainingFile());
        }
        for (PsiFile f : changed) {
            String text = f.getText();
            // The document and the disk copy are both written by hand from the changed PSI text.
            Document doc = f.getViewProvider().getDocument();
            doc.setText(text);
            Files.writeString(f.getVirtualFile().toNioPath(), text);
            Ide.out().println("== " + Ide.path(f.getVirtualFile()));
            Ide.out().print(text.endsWith("\n") ? text : text + "\n");
        }
    }
}
