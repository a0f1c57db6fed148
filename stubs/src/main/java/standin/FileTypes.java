/* Stand-in IDE: file types by extension, the plugin's registered ones first, then the bundled ones. */
package standin;

import com.intellij.lang.Language;
import com.intellij.lang.html.HTMLLanguage;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Map;

import javax.swing.Icon;

import org.jetbrains.plugins.groovy.GroovyLanguage;
import org.jetbrains.yaml.YAMLLanguage;

public final class FileTypes {
    public static final FileType PLAIN_TEXT = new Bundled("PLAIN_TEXT", null, "txt");
    private static final Map<String, FileType> BUNDLED = Map.of(
            "groovy", new Bundled("Groovy", GroovyLanguage.INSTANCE, "groovy"),
            "html", new Bundled("HTML", HTMLLanguage.INSTANCE, "html"),
            "htm", new Bundled("HTML", HTMLLanguage.INSTANCE, "html"),
            "yaml", new Bundled("YAML", YAMLLanguage.INSTANCE, "yaml"),
            "yml", new Bundled("YAML", YAMLLanguage.INSTANCE, "yaml"));

    private FileTypes() {}

    public static FileType of(VirtualFile file) {
        String ext = file.getExtension();
        if (ext == null || file.isDirectory()) return PLAIN_TEXT;
        // Only the registered extensions attribute is matched here; unlike IntelliJ, fileType
        // registrations by fileNames or patterns are ignored, and a file with no extension is
        // always plain text.
        for (Plugin.Ext e : Plugin.extensions("com.intellij.fileType")) {
            for (String registered : e.attr("extensions").split(";")) {
                if (registered.trim().equalsIgnoreCase(ext)) return (FileType) e.instance();
            }
        }
        return BUNDLED.getOrDefault(ext.toLowerCase(), PLAIN_TEXT);
    }

    public static Language languageOf(VirtualFile file) {
        return of(file) instanceof LanguageFileType t ? t.getLanguage() : null;
    }

    /** A file type of a bundled plugin (Groovy, HTML, YAML) or plain text. */
    private static final class Bundled extends LanguageFileType {
        private final String name, extension;

        Bundled(String name, Language language, String extension) {
            super(language);
            this.name = name;
            this.extension = extension;
        }

        @Override public String getName() { return name; }
        @Override public String getDescription() { return name; }
        @Override public String getDefaultExtension() { return extension; }
        @Override public Icon getIcon() { return new PathIcon("(bundled " + name + " file icon)"); }
    }
}
