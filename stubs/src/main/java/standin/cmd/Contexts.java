/* Stand-in IDE command `contexts FILE CARET`: the registered live-template contexts in force at the caret. */
package standin.cmd;

import com.intellij.codeInsight.template.TemplateActionContext;
import com.intellij.codeInsight.template.TemplateContextType;

import java.util.List;

import standin.Command;
import standin.Ide;
import standin.Plugin;

public final class Contexts implements Command {
    @Override
    public void run(List<String> args) throws Exception {
        var at = TemplateActionContext.expanding(Ide.psi(args.get(0)), Ide.offset(Ide.file(args.get(0)), args.get(1)));
        var found = Plugin.extensions("com.intellij.liveTemplateContext").stream()
                .filter(e -> ((TemplateContextType) e.instance()).isInContext(at)).toList();
        for (var e : found) Ide.out().println(((TemplateContextType) e.instance()).getPresentableName() + " (" + e.attr("contextId") + ")");
        if (found.isEmpty()) Ide.out().println("no live-template context");
    }
}
