/*
 * Tests SpaceportPortRunConfigurationProducer. The "run" command reports the JAR application
 * configuration made for a manifest, including which Spaceport jar is chosen and which files get
 * none. The second case calls the producer directly and checks that a configuration is not taken
 * as coming from another port's manifest of the same name.
 */
package dev.spaceport.run;

import static org.junit.jupiter.api.Assertions.*;

import com.intellij.execution.actions.ConfigurationContext;
import com.intellij.execution.jar.JarApplicationConfiguration;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiManager;

import dev.spaceport.StandIn;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import standin.Ide;

class RunConfigurationTest {
    @Test
    void manifestRunsTheJarFoundByItsRules() throws Exception {
        // Jar layouts: spaceport-core/build/libs has a sources jar and a 1.0 jar, app has its own
        // build/libs jar, x/y has a sources jar in build/libs and two jars in lib, and q/z has
        // none.
        Path dir = StandIn.port("spaceport-core/build/libs/spaceport-core-sources.jar", "", "spaceport-core/build/libs/spaceport-1.0.jar", "",
                "app/app.spaceport", "", "app/build/libs/spaceport-latest.jar", "", "app/page.ghtml", "",
                "x/y/y.spaceport", "", "x/y/build/libs/spaceport-sources.jar", "", "x/y/lib/spaceport-0.jar", "", "x/y/lib/spaceport-latest.jar", "",
                "q/z/z.spaceport", "");
        String app = StandIn.run(dir, "run", "app/app.spaceport");
        assertTrue(app.contains("JAR application \"Port: app\""), app);
        // For app the 1.0 jar of spaceport-core is expected, not app's own spaceport-latest.jar or
        // the sources jar.
        assertTrue(app.contains("spaceport-core/build/libs/spaceport-1.0.jar\""), app);
        assertTrue(app.contains("program parameters: \"--start app.spaceport\""), app);
        assertTrue(app.contains("working directory: \"") && app.contains("/app\""), app);
        assertTrue(app.contains("recognised as from app/app.spaceport: true"), app);

        // x/y expects lib/spaceport-latest.jar rather than lib/spaceport-0.jar or the sources jar.
        assertTrue(StandIn.run(dir, "run", "x/y/y.spaceport").contains("x/y/lib/spaceport-latest.jar\""));
        // With no jar found the configuration is still made, with an empty jar path.
        assertTrue(StandIn.run(dir, "run", "q/z/z.spaceport").contains("jar path: \"\""));
        // A file that is not a manifest gets no configuration.
        assertTrue(StandIn.run(dir, "run", "app/page.ghtml").contains("no configuration for app/page.ghtml"));
    }

    @Test
    void equallyNamedManifestOfAnotherPortIsNotRecognised() throws Exception {
        Path dir = StandIn.port("a/app.spaceport", "", "b/app.spaceport", "");
        // The port must be open before Ide.project() is used in context.
        Ide.open(dir, new PrintStream(OutputStream.nullOutputStream()));
        var producer = new SpaceportPortRunConfigurationProducer();
        JarApplicationConfiguration a = producer.createConfigurationFromContext(context(dir.resolve("a/app.spaceport")));
        // The two manifests share the name app.spaceport, so recognition must depend on more than
        // the file name.
        assertFalse(producer.isConfigurationFromContext(a, context(dir.resolve("b/app.spaceport"))));
    }

    private static ConfigurationContext context(Path manifest) {
        return new ConfigurationContext(PsiManager.getInstance(Ide.project())
                .findFile(LocalFileSystem.getInstance().findFileByNioFile(manifest)), id -> null);
    }
}
