/* Stand-in IDE command `comment FILE LINE[-LINE] [block]`: toggles comments, prints the text. */
package standin.cmd;

import com.intellij.lang.Commenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import standin.Command;
import standin.FileTypes;
import standin.Ide;
import standin.Plugin;

public final class Comment implements Command {
    @Override
    public void run(List<String> args) throws Exception {
        var file = Ide.file(args.get(0));
        // The commenter is matched by exact language ID here; IntelliJ also tries base languages.
        Commenter c = Plugin.forLanguage("com.intellij.lang.commenter", FileTypes.languageOf(file), Commenter.class).stream().findFirst().orElse(null);
        String[] range = args.get(1).split("-");
        List<String> lines = new ArrayList<>(List.of(Ide.document(file).getText().split("\n", -1)));
        List<String> chosen = lines.subList(Integer.parseInt(range[0]) - 1, Integer.parseInt(range[range.length - 1]));
        boolean block = args.size() > 2 && args.get(2).equals("block");
        String prefix = c == null ? null : block ? c.getBlockCommentPrefix() : c.getLineCommentPrefix();
        if (prefix == null) {
            Ide.out().println("no " + (block ? "block" : "line") + " comment prefix for " + Ide.path(file));
            return;
        }
        // Block mode only ever wraps here; IntelliJ's block-comment action removes the comment
        // when the range already is one.
        if (block) {
            // Markers inside become the commented ones (when the commenter gives them).
            String suffix = c.getBlockCommentSuffix(), body = String.join("\n", chosen);
            body = prefix + body.replace(prefix, Objects.requireNonNullElse(c.getCommentedBlockCommentPrefix(), prefix))
                    .replace(suffix, Objects.requireNonNullElse(c.getCommentedBlockCommentSuffix(), suffix)) + suffix;
            chosen.clear();
            chosen.addAll(List.of(body.split("\n", -1)));
        } else {
            // All lines commented (blank ones of a range aside): the prefix comes off; else it goes before each.
            boolean many = chosen.size() > 1, off = chosen.stream().allMatch(l -> many && l.isBlank() || l.stripLeading().startsWith(prefix));
            chosen.replaceAll(l -> many && l.isBlank() ? l : off ? l.replaceFirst(Pattern.quote(prefix), "") : prefix + l);
        }
        Ide.out().print(String.join("\n", lines));
    }
}
