/* Stand-in IDE command `markers FILE`: every gutter marker the registered providers of each view's language give. */
package standin.cmd;

import com.intellij.codeInsight.daemon.LineMarkerInfo;
import com.intellij.codeInsight.daemon.LineMarkerProvider;
import com.intellij.codeInsight.daemon.RelatedItemLineMarkerInfo;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import standin.Command;
import standin.Ide;
import standin.Plugin;

public final class Markers implements Command {
    @Override
    public void run(List<String> args) {
        PsiFile file = Ide.psi(args.get(0));
        List<LineMarkerInfo<?>> markers = collect(file);
        for (LineMarkerInfo<?> m : markers) {
            Ide.out().println(Ide.position(file.getVirtualFile(), m.startOffset) + " " + Ide.quote(m.getElement().getText())
                    + " icon " + m.getIcon() + " tooltip " + Ide.quote(m.getLineMarkerTooltip())
                    + (m.getNavigationHandler() == null ? " (no click action)" : ""));
            if (m instanceof RelatedItemLineMarkerInfo<?> r) {
                for (PsiElement t : r.getTargets()) {
                    Ide.out().println("  -> " + where(t));
                }
            }
        }
        if (markers.isEmpty()) Ide.out().println("no markers");
    }

    /** A file by its path, another element by its position and description. */
    static String where(PsiElement e) {
        return e instanceof PsiFile f ? Ide.path(f.getVirtualFile())
                : Ide.position(e.getContainingFile().getVirtualFile(), e.getTextOffset()) + " " + Ide.describe(e);
    }

    /** The markers of every view of the file, in document order: getLineMarkerInfo per element, then the slow pass. */
    public static List<LineMarkerInfo<?>> collect(PsiFile file) {
        List<LineMarkerInfo<?>> out = new ArrayList<>();
        for (PsiFile view : file.getViewProvider().getAllFiles()) {
            List<PsiElement> elements = new ArrayList<>(PsiTreeUtil.findChildrenOfType(view, PsiElement.class));
            // Only providers registered under exactly this view's language ID are used here, while
            // IntelliJ also applies line marker providers registered for the base language and for
            // any language.
            for (LineMarkerProvider p : Plugin.forLanguage("com.intellij.codeInsight.lineMarkerProvider", view.getLanguage(), LineMarkerProvider.class)) {
                for (PsiElement e : elements) {
                    LineMarkerInfo<?> info = p.getLineMarkerInfo(e);
                    if (info != null) out.add(info);
                }
                p.collectSlowLineMarkers(elements, out);
            }
        }
        out.sort(Comparator.comparingInt(m -> m.startOffset));
        return out;
    }
}
