/* Stand-in IDE command `run FILE`: each registered run-configuration producer with FILE as context: the configuration it sets up, and whether it recognises it. */
package standin.cmd;

import com.intellij.execution.actions.ConfigurationContext;
import com.intellij.execution.actions.LazyRunConfigurationProducer;
import com.intellij.execution.jar.JarApplicationConfiguration;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiManager;

import java.io.PrintStream;
import java.util.List;

import standin.Command;
import standin.Ide;

/**
 * Here createConfigurationFromContext gives back the configuration itself, which is then passed to
 * isConfigurationFromContext; the platform's returns a ConfigurationFromContext wrapper instead.
 */
public final class Run implements Command {
    @Override
    @SuppressWarnings("unchecked")
    public void run(List<String> args) {
        VirtualFile file = Ide.file(args.get(0));
        ConfigurationContext context = new ConfigurationContext(PsiManager.getInstance(Ide.project()).findFile(file),
                id -> id.equals(CommonDataKeys.VIRTUAL_FILE.getName()) ? file : null);
        PrintStream out = Ide.out();
        for (Object p : standin.Plugin.instances("com.intellij.runConfigurationProducer", Object.class)) {
            LazyRunConfigurationProducer<Object> producer = (LazyRunConfigurationProducer<Object>) p;
            out.println("producer " + p.getClass().getName());
            Object c = producer.createConfigurationFromContext(context);
            if (c instanceof JarApplicationConfiguration jar) {
                out.println("  JAR application \"" + jar.getName() + "\"\n  jar path: \"" + jar.getJarPath() + "\"\n  program parameters: \""
                        + jar.getProgramParameters() + "\"\n  working directory: \"" + jar.getWorkingDirectory() + "\"");
            }
            out.println(c == null ? "  no configuration for " + Ide.path(file)
                    : "  recognised as from " + Ide.path(file) + ": " + producer.isConfigurationFromContext(c, context));
        }
    }
}
