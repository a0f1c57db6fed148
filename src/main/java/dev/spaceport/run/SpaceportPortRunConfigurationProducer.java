/*
 * Builds a JAR application run configuration for a `.spaceport` manifest found in the action
 * context, and recognises configurations that already start that manifest. `manifestFrom` resolves
 * the manifest first from the PSI location and then from the selected virtual file.
 * `setupConfigurationFromContext` derives the parameters, working directory, name and jar path
 * from it. The jar is searched for by `findSpaceportJar` through the `child` path walker.
 * `isConfigurationFromContext` re-resolves the manifest and compares the program parameters and the
 * working directory.
 */
package dev.spaceport.run;

import com.intellij.execution.actions.ConfigurationContext;
import com.intellij.execution.actions.LazyRunConfigurationProducer;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.execution.jar.JarApplicationConfiguration;
import com.intellij.execution.jar.JarApplicationConfigurationType;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Creates a JAR application run configuration that starts a single Spaceport port
 * from its {@code .spaceport} manifest.
 *
 * <p>The configuration runs the Spaceport jar with {@code --start <manifest>} and
 * uses the manifest's directory (the port root) as the working directory.</p>
 */
public final class SpaceportPortRunConfigurationProducer extends LazyRunConfigurationProducer<JarApplicationConfiguration> {

    @Override
    public @NotNull ConfigurationFactory getConfigurationFactory() {
        // Index 0 takes the first factory the JAR application type exposes, so every configuration
        // this producer makes comes from that one factory.
        return JarApplicationConfigurationType.getInstance().getConfigurationFactories()[0];
    }

    @Override
    protected boolean setupConfigurationFromContext(@NotNull JarApplicationConfiguration configuration,
                                                    @NotNull ConfigurationContext context,
                                                    @NotNull Ref<PsiElement> sourceElement) {
        VirtualFile manifest = manifestFrom(context);
        // Returning false means this producer does not apply to the context; a manifest without a
        // parent has no port root to use as working directory.
        if (manifest == null || manifest.getParent() == null) return false;

        VirtualFile portRoot = manifest.getParent();
        // Only the bare file name is passed, which resolves because the working directory is set
        // to the manifest's folder on the next line; `/work/shop/app.spaceport` gives `--start
        // app.spaceport` run in `/work/shop`.
        configuration.setProgramParameters("--start " + manifest.getName());
        configuration.setWorkingDirectory(portRoot.getPath());
        String jar = findSpaceportJar(portRoot);
        // When no jar is found the jar path is left untouched, and the configuration is still
        // accepted.
        if (jar != null) configuration.setJarPath(jar);
        // For `app.spaceport` this yields the name `Port: app`.
        configuration.setName("Port: " + manifest.getNameWithoutExtension());
        return true;
    }

    @Override
    public boolean isConfigurationFromContext(@NotNull JarApplicationConfiguration configuration,
                                              @NotNull ConfigurationContext context) {
        VirtualFile manifest = manifestFrom(context);
        if (manifest == null) return false;
        String params = configuration.getProgramParameters();
        // The program parameters are compared by substring, and the working directory tells apart
        // equally named manifests of different ports; the jar path plays no part in the match.
        return params != null && params.contains("--start " + manifest.getName())
                && manifest.getParent() != null && manifest.getParent().getPath().equals(configuration.getWorkingDirectory());
    }

    /** The {@code .spaceport} manifest the action is anchored on, if any. */
    private static @Nullable VirtualFile manifestFrom(@NotNull ConfigurationContext context) {
        VirtualFile vf = null;
        // The PSI location is tried first; the selected virtual file from the data context is the
        // fallback when there is no PSI or it has no backing file.
        PsiElement location = context.getPsiLocation();
        if (location != null) {
            PsiFile file = location.getContainingFile();
            vf = file == null ? null : file.getVirtualFile();
        }
        if (vf == null) vf = CommonDataKeys.VIRTUAL_FILE.getData(context.getDataContext());
        // The extension check ignores case, and a file without an extension yields null here.
        return vf != null && "spaceport".equalsIgnoreCase(vf.getExtension()) ? vf : null;
    }

    /**
     * Looks in the sibling {@code spaceport-core/build/libs}, the port's {@code build/libs}
     * and its {@code lib}, in that order, for {@code spaceport-latest.jar}, else the first
     * non-sources {@code spaceport*.jar}.
     */
    private static @Nullable String findSpaceportJar(@NotNull VirtualFile portRoot) {
        // Entries are null when a directory is missing, including the first one when the port root
        // has no parent, since `child` returns null for a null base.
        VirtualFile[] libDirs = {
                child(portRoot.getParent(), "spaceport-core", "build", "libs"),
                child(portRoot, "build", "libs"),
                child(portRoot, "lib")
        };
        for (VirtualFile dir : libDirs) {
            if (dir == null) continue;
            VirtualFile latest = dir.findChild("spaceport-latest.jar");
            // The exact `spaceport-latest.jar` name beats any pattern match in the same folder,
            // and an earlier folder beats all later ones.
            if (latest != null) return latest.getPath();
            for (VirtualFile f : dir.getChildren()) {
                String n = f.getName();
                // The first match in `getChildren` order wins; a name such as
                // `spaceport-core-sources.jar` is skipped.
                if (n.startsWith("spaceport") && n.endsWith(".jar") && !n.contains("sources")) return f.getPath();
            }
        }
        return null;
    }

    /**
     * Walks one segment at a time; a null base or any missing segment gives null, and an empty
     * path returns the base itself.
     */
    private static @Nullable VirtualFile child(@Nullable VirtualFile base, String... path) {
        VirtualFile f = base;
        for (String p : path) {
            if (f == null) return null;
            f = f.findChild(p);
        }
        return f;
    }
}
