/*
 * Stand-in IDE: the start. `standin.StandInIde <port or project dir> <command> [args]` loads the
 * plugin through META-INF/plugin.xml, opens the dir as a project, runs the startup activities and
 * then the command, and prints plain text (see stubs/README or shared/standin.md for the commands).
 */
package standin;

import java.io.PrintStream;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

public final class StandInIde {
    private StandInIde() {}

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: standin.StandInIde <port or project dir> <command> [args]");
            System.exit(2);
        }
        run(args, System.out);
    }

    /** Runs one command against the dir, printing to the stream (what main does, for callers in-process). */
    public static void run(String[] args, PrintStream out) throws Exception {
        Ide.open(Path.of(args[0]), out);
        String name = args[1];
        Class<?> c;
        try {
            c = Class.forName("standin.cmd." + Character.toUpperCase(name.charAt(0)) + name.substring(1));
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unknown command: " + name);
        }
        List<String> rest = Arrays.asList(args).subList(2, args.length);
        ((Command) c.getDeclaredConstructor().newInstance()).run(rest);
        Ide.flush();
        out.flush();
    }
}
