/* Stand-in IDE: its file system's writes; a save updates the file's document and tells the bulk file listeners. */
package standin;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.newvfs.BulkFileListener;
import com.intellij.openapi.vfs.newvfs.events.VFileEvent;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public final class Vfs {
    private Vfs() {}

    /** Writes the text into the project file (made if missing); returns how many listeners were told. */
    public static int save(String relativePath, String text) throws Exception {
        Path path = Ide.project().getBaseDir().toNioPath().resolve(relativePath);
        Files.createDirectories(path.getParent());
        Files.writeString(path, text);
        VirtualFile file = LocalFileSystem.getInstance().findFileByNioFile(path);
        Document doc = Ide.document(file);
        String normalized = StringUtil.convertLineSeparators(text);
        if (!doc.getText().equals(normalized)) doc.setText(normalized);
        List<BulkFileListener> listeners = Plugin.projectListeners(BulkFileListener.class, Ide.project());
        for (BulkFileListener listener : listeners) listener.after(List.of(new VFileEvent(file)));
        return listeners.size();
    }
}
