/* Stand-in IDE command `brace FILE CARET`: the pair of the brace at the caret. */
package standin.cmd;

import com.intellij.lang.BracePair;
import com.intellij.lang.PairedBraceMatcher;

import java.util.List;

import standin.Command;
import standin.Ide;
import standin.Plugin;
import standin.highlight.Segment;

public final class Brace implements Command {
    @Override
    public void run(List<String> args) throws Exception {
        var file = Ide.file(args.get(0));
        int caret = Ide.offset(file, args.get(1)), i = 0;
        var h = Highlight.editorHighlighter(file);
        List<Segment> tokens = h == null ? List.of() : h.segments();
        while (i < tokens.size() && tokens.get(i).end() <= caret) i++;
        Segment at = i < tokens.size() ? tokens.get(i) : null;
        String text = Ide.document(file).getText();
        // Matchers are matched by exact language ID here; IntelliJ also tries base languages.
        for (var m : at == null ? List.<PairedBraceMatcher>of() : Plugin.forLanguage("com.intellij.lang.braceMatcher", at.token().getLanguage(), PairedBraceMatcher.class)) {
            for (BracePair p : m.getPairs()) {
                int step = p.getLeftBraceType() == at.token() ? 1 : p.getRightBraceType() == at.token() ? -1 : 0, depth = 0;
                for (int j = i; step != 0 && j >= 0 && j < tokens.size(); j += step) {
                    Segment s = tokens.get(j);
                    depth += s.token() == p.getLeftBraceType() ? step : s.token() == p.getRightBraceType() ? -step : 0;
                    if (depth != 0) continue;
                    Ide.out().println(at.token() + " " + Ide.quote(text.substring(at.start(), at.end())) + " at " + Ide.position(file, at.start())
                            + " matches " + s.token() + " " + Ide.quote(text.substring(s.start(), s.end())) + " at " + Ide.position(file, s.start())
                            + (p.isStructural() ? ", structural" : "") + "; construct starts at "
                            + Ide.position(file, m.getCodeConstructStart(Ide.psi(args.get(0)), (step > 0 ? at : s).start())));
                    return;
                }
                if (step != 0) {
                    Ide.out().println(at.token() + " at " + Ide.position(file, at.start()) + " is unmatched");
                    return;
                }
            }
        }
        Ide.out().println("none");
    }
}
