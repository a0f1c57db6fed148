/* Stand-in IDE command `new ACTION DIR NAME [KIND]`: the registered action on DIR: offered or not; if offered, its dialog and the file it makes. */
package standin.cmd;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.List;

import standin.Command;
import standin.Ide;
import standin.NewFile;
import standin.Plugin;

public final class New implements Command {
    @Override
    public void run(List<String> args) {
        Plugin.Ext ext = Plugin.extensions("actions.action").stream().filter(e -> e.attr("id").equals(args.get(0))).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No action registered as " + args.get(0)));
        AnAction action = (AnAction) ext.instance();
        VirtualFile dir = Ide.file(args.get(1));
        Presentation p = action.getTemplatePresentation();
        Ide.out().println("action " + ext.attr("id") + ": \"" + p.getText() + "\" icon " + p.getIcon());
        AnActionEvent e = new AnActionEvent(id -> id.equals(CommonDataKeys.VIRTUAL_FILE.getName()) ? dir : null, p.clone());
        action.update(e);
        Ide.out().println("in " + Ide.path(dir) + ": " + (e.getPresentation().isEnabledAndVisible() ? "offered" : "not offered"));
        if (!e.getPresentation().isEnabledAndVisible()) return;
        NewFile.answer(args.get(2), args.size() > 3 ? String.join(" ", args.subList(3, args.size())) : null);
        action.actionPerformed(e);
    }
}
