/* Stand-in IDE command `save FILE SOURCE`: writes SOURCE's text into FILE through the stand-in file system, then prints the source roots. */
package standin.cmd;

import java.nio.file.Files;
import java.util.List;

import standin.Command;
import standin.Ide;
import standin.Vfs;

public final class Save implements Command {
    @Override
    public void run(List<String> args) throws Exception {
        String text = Files.readString(Ide.project().getBaseDir().toNioPath().resolve(args.get(1)));
        int told = Vfs.save(args.get(0), text);
        Ide.out().println("saved " + args.get(0) + " from " + args.get(1) + "; bulk file listeners told: " + told);
        Ide.flush();
        Roots.print();
    }
}
