/*
 * Stand-in IDE: the state of one run — the open project and its module, the documents, the
 * invokeLater queue — and the small host services the commands share.
 */
package standin;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.startup.StartupActivity;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.MultiplePsiFilesPerDocumentFileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.SingleRootFileViewProvider;
import com.intellij.psi.impl.source.PsiFileImpl;

import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

public final class Ide {
    private static Project project;
    private static Module module;
    private static PrintStream out = System.out;
    public static final String DUMMY_IDENTIFIER = "IntellijIdeaRulezzz ";
    private static String copyText;
    private static final Map<VirtualFile, Document> DOCUMENTS = new HashMap<>();
    private static final Queue<Runnable> LATER = new ArrayDeque<>();

    private Ide() {}

    /** Loads the plugin, opens the dir as a project with one module, runs the startup activities. */
    public static void open(Path dir, PrintStream output) throws Exception {
        out = output;
        DOCUMENTS.clear();
        LATER.clear();
        Plugin.load();
        VirtualFile base = LocalFileSystem.getInstance().findFileByNioFile(dir);
        if (base == null || !base.isDirectory()) throw new IllegalArgumentException("Not a directory: " + dir);
        project = new Project(base);
        module = new Module(project);
        for (String point : new String[]{"com.intellij.postStartupActivity", "com.intellij.startupActivity"}) {
            for (StartupActivity activity : Plugin.instances(point, StartupActivity.class)) activity.runActivity(project);
        }
        flush();
    }

    public static Project project() { return project; }
    public static Module module() { return module; }
    public static PrintStream out() { return out; }

    public static void invokeLater(Runnable task) { LATER.add(task); }

    /** Runs the tasks posted with invokeLater, and those they post. */
    public static void flush() {
        for (Runnable task; (task = LATER.poll()) != null; ) task.run();
    }

    public static Document document(VirtualFile file) throws IOException {
        Document doc = DOCUMENTS.get(file);
        if (doc == null) {
            doc = new Document(new String(file.contentsToByteArray(), StandardCharsets.UTF_8));
            DOCUMENTS.put(file, doc);
        }
        return doc;
    }

    /**
     * The text a new view provider of the file is built from: the document's, or the text of the
     * copy being made (completion's copy with a dummy identifier).
     */
    public static String contentsFor(VirtualFile file) {
        if (copyText != null) return copyText;
        try {
            return document(file).getText();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Completion's copy of the file: its text with a dummy identifier at the offset; each view's original file is the file's. */
    public static FileViewProvider completionCopy(FileViewProvider original, int offset) {
        copyText = new StringBuilder(original.getContents()).insert(offset, DUMMY_IDENTIFIER).toString();
        FileViewProvider copy;
        try {
            copy = original instanceof MultiplePsiFilesPerDocumentFileViewProvider m ? m.createCopy(original.getVirtualFile())
                    : new SingleRootFileViewProvider(original.getManager(), original.getVirtualFile(), false, original.getBaseLanguage());
        } finally {
            copyText = null;
        }
        for (PsiFile view : copy.getAllFiles()) {
            if (view instanceof PsiFileImpl impl) impl.setOriginalFile(original.getPsi(view.getLanguage()));
        }
        return copy;
    }

    /** A file of the project by its path relative to the project dir. */
    public static VirtualFile file(String relativePath) {
        VirtualFile f = project.getBaseDir().findFileByRelativePath(relativePath);
        if (f == null) throw new IllegalArgumentException("No such file: " + relativePath);
        return f;
    }

    public static PsiFile psi(String relativePath) {
        PsiFile psi = PsiManager.getInstance(project).findFile(file(relativePath));
        if (psi == null) throw new IllegalArgumentException("No PSI for " + relativePath);
        return psi;
    }

    /** The offset of a 1-based LINE:COL caret in the file's document. */
    public static int offset(VirtualFile file, String caret) throws IOException {
        String[] parts = caret.split(":");
        Document doc = document(file);
        return doc.getLineStartOffset(Integer.parseInt(parts[0]) - 1) + Integer.parseInt(parts[1]) - 1;
    }

    /** A file's path relative to the project dir (absolute when outside it). */
    public static String path(VirtualFile file) {
        return VfsUtilCore.isAncestor(project.getBaseDir(), file, false)
                ? VfsUtilCore.getRelativePath(file, project.getBaseDir()) : file.getPath();
    }

    /** "path:LINE:COL" of an offset in a file, 1-based. */
    public static String position(VirtualFile file, int offset) {
        try {
            Document doc = document(file);
            int line = doc.getLineNumber(offset);
            return path(file) + ":" + (line + 1) + ":" + (offset - doc.getLineStartOffset(line) + 1);
        } catch (IOException e) {
            return path(file) + "@" + offset;
        }
    }

    /** The navigation stand-in: prints where the IDE would open the editor. */
    public static void navigate(VirtualFile file, int offset) {
        out.println("navigate: " + position(file, offset) + " (offset " + offset + ")");
    }

    /** One line describing an element: its class, range and text. */
    public static String describe(PsiElement e) {
        return e.getClass().getSimpleName() + " " + e.getTextRange() + " " + quote(e.getText());
    }

    public static String quote(String text) {
        return text == null ? "null" : '"' + text.replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t") + '"';
    }
}
