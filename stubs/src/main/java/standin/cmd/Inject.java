/* Stand-in IDE command `inject FILE [N TEXT]`: the registered multi-host injections of the file; with N and TEXT, writes TEXT as place N's text through its host. */
package standin.cmd;

import com.intellij.openapi.editor.Document;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiLanguageInjectionHost;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import standin.Command;
import standin.Ide;
import standin.groovy.Injection;

public final class Inject implements Command {
    @Override
    public void run(List<String> args) {
        PsiFile file = Ide.psi(args.get(0));
        PrintStream out = Ide.out();
        List<Injection.Place> all = new ArrayList<>();
        List<Injection.Injected> injections = Injection.inFile(file);
        if (injections.isEmpty()) out.println("no injections");
        for (Injection.Injected in : injections) {
            out.println("injection " + in.language().getID() + " by " + Injection.name(in.injector()) + " into " + Ide.describe(in.context()).replaceAll(" \".*", "") + ", " + in.places().size() + " places");
            for (Injection.Place p : in.places()) {
                all.add(p);
                out.println("  place " + all.size() + ": host " + Injection.name(p.host()) + " " + p.host().getTextRange() + " at " + Ide.position(file.getVirtualFile(), p.host().getTextOffset())
                        + ", range in host " + p.rangeInHost() + ", prefix " + Ide.quote(p.prefix()) + ", suffix " + Ide.quote(p.suffix()) + " -> injected " + p.rangeInInjected() + " " + Ide.quote(p.decoded()));
            }
            out.println("  text:");
            in.text().lines().forEach(line -> out.println("    " + line));
        }
        if (args.size() < 3) return;
        int n = Integer.parseInt(args.get(1));
        if (n < 1 || n > all.size()) throw new IllegalArgumentException("No place " + n + " (there are " + all.size() + ")");
        Injection.Place p = all.get(n - 1);
        PsiLanguageInjectionHost host = p.host().updateText(p.rangeInHost().replace(p.host().getText(), args.get(2)));
        out.println("place " + n + " written: updateText -> " + (host == null ? "null" : Ide.describe(host)));
        // The document is set from the PSI text by hand, where the IDE passes PSI changes to the
        // document through its own PSI-document synchronisation.
        Document doc = file.getViewProvider().getDocument();
        doc.setText(file.getText());
        out.println("template:");
        out.print(doc.getText());
    }
}
