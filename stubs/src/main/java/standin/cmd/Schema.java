/* Stand-in IDE command `schema FILE`: the registered JSON-schema providers, the one available for the file, its schema, the file checked against it. */
package standin.cmd;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.jsonSchema.extension.JsonSchemaFileProvider;
import com.jetbrains.jsonSchema.extension.JsonSchemaProviderFactory;
import com.networknt.schema.JsonSchema;
import com.networknt.schema.JsonSchemaFactory;
import com.networknt.schema.SpecVersionDetector;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.MarkedYAMLException;
import org.yaml.snakeyaml.error.YAMLException;

import standin.Command;
import standin.Ide;
import standin.Plugin;

public final class Schema implements Command {
    private static final ObjectMapper JSON = new ObjectMapper();

    @Override
    public void run(List<String> args) throws Exception {
        VirtualFile file = Ide.file(args.get(0));
        PrintStream out = Ide.out();
        boolean any = false;
        for (JsonSchemaProviderFactory factory : Plugin.instances("JavaScript.JsonSchema.ProviderFactory", JsonSchemaProviderFactory.class)) {
            for (JsonSchemaFileProvider provider : factory.getProviders(Ide.project())) {
                boolean available = provider.isAvailable(file);
                out.println("provider \"" + provider.getName() + "\": " + (available ? "" : "not ") + "available for " + args.get(0));
                if (!available) continue;
                any = true;
                VirtualFile schemaFile = provider.getSchemaFile();
                JsonNode schema = JSON.readTree(schemaFile.contentsToByteArray());
                out.println("  schema: " + schemaFile.getName() + " (" + provider.getSchemaType() + ", " + schema.path("$schema").asText() + ")");
                // The check runs the networknt validator over the documents SnakeYAML loads, not
                // the IDE's own JSON-schema checker, so its messages follow that library's
                // wording.
                List<String> problems = check(JsonSchemaFactory.getInstance(SpecVersionDetector.detect(schema)).getSchema(schema), VfsUtilCore.loadText(file));
                out.println(problems.isEmpty() ? "  check: the file matches the schema" : "  check: " + problems.size() + " problem(s)");
                problems.forEach(p -> out.println("    " + p));
            }
        }
        if (!any) out.println("no JSON schema for " + args.get(0));
    }

    /** Loads each YAML document with SnakeYAML into a Jackson tree and validates it. */
    private static List<String> check(JsonSchema schema, String text) {
        List<String> problems = new ArrayList<>();
        try {
            int n = 0;
            for (Object doc : new Yaml(new SafeConstructor(new LoaderOptions())).loadAll(text)) {
                String prefix = n++ == 0 ? "" : "document " + n + ": ";
                if (doc == null) continue; // an empty document has no value to check
                schema.validate(JSON.valueToTree(doc)).stream().map(m -> prefix + m.getMessage()).sorted().forEach(problems::add);
            }
        } catch (YAMLException e) {
            problems.add("not readable as YAML: " + (e instanceof MarkedYAMLException m && m.getProblemMark() != null
                    ? m.getProblem() + " at " + (m.getProblemMark().getLine() + 1) + ":" + (m.getProblemMark().getColumn() + 1) : e.getMessage()));
        }
        return problems;
    }
}
