/* Stand-in IDE command `import FILE FQN`: the Groovy view's addImportForClass for the class of that name, then the document. */
package standin.cmd;

import com.intellij.psi.PsiFile;

import java.util.List;

import org.jetbrains.plugins.groovy.GroovyLanguage;
import org.jetbrains.plugins.groovy.lang.psi.GroovyFile;
import org.jetbrains.plugins.groovy.lang.psi.api.toplevel.imports.GrImportStatement;

import standin.Command;
import standin.Ide;
import standin.groovy.JdkClass;

public final class Import implements Command {
    @Override
    public void run(List<String> args) {
        PsiFile file = Ide.psi(args.get(0));
        if (!(file.getViewProvider().getPsi(GroovyLanguage.INSTANCE) instanceof GroovyFile groovy)) {
            Ide.out().println("no Groovy view in " + args.get(0));
            return;
        }
        JdkClass c = JdkClass.find(file.getManager(), args.get(1));
        if (c == null) {
            Ide.out().println("no class " + args.get(1));
            return;
        }
        GrImportStatement statement = groovy.addImportForClass(c);
        Ide.out().println(groovy.getClass().getSimpleName() + ".addImportForClass(" + c.getQualifiedName() + ") -> " + (statement == null ? "null" : Ide.describe(statement)));
        Ide.out().print(file.getViewProvider().getDocument().getText());
    }
}
