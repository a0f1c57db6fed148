/* Stand-in IDE command `tree FILE`: the PSI of every view of the file, one node a line with type, range and text. */
package standin.cmd;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiFile;

import java.io.PrintStream;
import java.util.List;

import standin.Command;
import standin.Ide;

public final class Tree implements Command {
    @Override
    public void run(List<String> args) {
        PsiFile base = Ide.psi(args.get(0));
        PrintStream out = Ide.out();
        for (PsiFile view : base.getViewProvider().getAllFiles()) {
            out.println("== " + view.getLanguage().getID() + " view: " + view.getClass().getSimpleName() + " \"" + view
                    + "\", file type " + view.getFileType().getName() + ", icon " + view.getFileType().getIcon());
            print(view.getNode(), 0, out);
        }
    }

    static void print(ASTNode node, int depth, PrintStream out) {
        out.println("  ".repeat(depth) + node.getElementType() + " " + node.getPsi().getClass().getSimpleName() + " "
                + node.getTextRange() + " " + Ide.quote(node.getText()));
        for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) print(child, depth + 1, out);
    }
}
