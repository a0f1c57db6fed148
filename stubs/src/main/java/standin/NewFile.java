/*
 * Stand-in IDE: the New-file dialog (the command plays the user: it gives the name and picks the kind by
 * label or template name, else the first) and the making of a file from an internal file template of the
 * plugin (registered by <internalFileTemplate name=N>, shipped as fileTemplates/internal/N.EXT.ft).
 */
package standin;

import com.intellij.ide.actions.CreateFileFromTemplateDialog;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.Icon;

public final class NewFile implements CreateFileFromTemplateDialog.Builder {
    public record Choice(String name, String template) {}

    private static String answerName, answerKind;
    private final List<String[]> kinds = new ArrayList<>();

    @Override public CreateFileFromTemplateDialog.Builder setTitle(String title) {
        Ide.out().println("dialog \"" + title + "\"");
        return this;
    }

    @Override public CreateFileFromTemplateDialog.Builder addKind(String kind, Icon icon, String templateName) {
        Ide.out().println("  kind \"" + kind + "\" icon " + icon + " template \"" + templateName + "\"");
        kinds.add(new String[]{kind, templateName});
        return this;
    }

    /** What the user will type and pick in the next dialog. */
    public static void answer(String name, String kind) { answerName = name; answerKind = kind; }

    /** The user's answer to the dialog, or null when no kind matches. */
    public Choice show() {
        String[] kind = kinds.stream().filter(k -> answerKind == null || answerKind.equalsIgnoreCase(k[0])
                || answerKind.equalsIgnoreCase(k[1])).findFirst().orElse(null);
        Ide.out().println(kind == null ? "cancelled: no kind \"" + answerKind + "\"" : "chosen: \"" + kind[0] + "\", name \"" + answerName + "\"");
        return kind == null ? null : new Choice(answerName, kind[1]);
    }

    /** Makes the file in dir from the template, as the command named commandName, and prints it. */
    public static void create(VirtualFile dir, Choice choice, String commandName) {
        Ide.out().println("command \"" + commandName + "\"");
        String t = choice.template();
        try {
            if (Plugin.extensions("com.intellij.internalFileTemplate").stream().noneMatch(e -> e.attr("name").equals(t))) {
                throw new IllegalStateException("No internal file template registered as \"" + t + "\"");
            }
            Path template;
            try (Stream<Path> files = Files.list(Path.of(NewFile.class.getResource("/fileTemplates/internal").toURI()))) {
                template = files.filter(p -> p.getFileName().toString().matches("\\Q" + t + "\\E\\.[^.]+\\.ft")).findFirst()
                        .orElseThrow(() -> new IllegalStateException("Missing resource fileTemplates/internal/" + t + ".<ext>.ft"));
            }
            String ext = template.getFileName().toString().substring(t.length() + 1).replaceFirst("\\.ft$", "");
            String name = choice.name().replaceFirst("\\Q." + ext + "\\E$", "");
            Path target = dir.toNioPath().resolve(name + "." + ext);
            if (Files.exists(target)) {
                Ide.out().println("error: " + target.getFileName() + " already exists");
                return;
            }
            String text = Files.readString(template).replace("${NAME}", name);
            WriteAction.run(() -> Files.writeString(target, text));
            Ide.out().println("created " + Ide.path(LocalFileSystem.getInstance().findFileByNioFile(target)) + ":");
            Ide.out().print(text);
        } catch (Exception e) {
            throw e instanceof RuntimeException r ? r : new IllegalStateException(e);
        }
    }
}
