/* Stand-in IDE command `click FILE LINE`: clicks each gutter icon on that line, running its navigation handler. */
package standin.cmd;

import com.intellij.codeInsight.daemon.GutterIconNavigationHandler;
import com.intellij.codeInsight.daemon.LineMarkerInfo;
import com.intellij.openapi.editor.Document;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JLabel;

import standin.Command;
import standin.Ide;

public final class Click implements Command {
    @Override
    public void run(List<String> args) throws Exception {
        PsiFile file = Ide.psi(args.get(0));
        Document doc = Ide.document(file.getVirtualFile());
        int line = Integer.parseInt(args.get(1)) - 1;
        boolean any = false;
        for (LineMarkerInfo<?> info : Markers.collect(file)) {
            if (doc.getLineNumber(info.startOffset) != line) continue;
            any = true;
            Ide.out().println("click: " + info.getLineMarkerTooltip());
            click(info);
        }
        if (!any) Ide.out().println("no gutter icon on line " + args.get(1));
    }

    private static <T extends PsiElement> void click(LineMarkerInfo<T> info) {
        GutterIconNavigationHandler<T> handler = info.getNavigationHandler();
        if (handler == null) {
            Ide.out().println("  (the icon has no click action)");
            return;
        }
        // The event's source here is a fresh label with no parent, at 0,0; IntelliJ passes the
        // real mouse event from the editor gutter.
        handler.navigate(new MouseEvent(new JLabel(), MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, 1, false), info.getElement());
    }
}
