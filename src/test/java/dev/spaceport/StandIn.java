package dev.spaceport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.StandInIde;

/** Test helper: writes a port into a temporary dir and runs the stand-in IDE's start on it, returning what it prints. */
public final class StandIn {
    private StandIn() {}

    /** Writes the files (path, text, path, text, ...) under a new temporary dir. */
    public static Path port(String... pathsAndTexts) throws IOException {
        Path dir = Files.createTempDirectory("port");
        for (int i = 0; i < pathsAndTexts.length; i += 2) {
            Path file = dir.resolve(pathsAndTexts[i]);
            Files.createDirectories(file.getParent());
            Files.writeString(file, pathsAndTexts[i + 1]);
        }
        return dir;
    }

    /** Runs `StandInIde <dir> <command> [args]` and returns its output. */
    public static String run(Path dir, String... commandAndArgs) throws Exception {
        String[] args = new String[commandAndArgs.length + 1];
        args[0] = dir.toString();
        System.arraycopy(commandAndArgs, 0, args, 1, commandAndArgs.length);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        StandInIde.run(args, new PrintStream(bytes, true, StandardCharsets.UTF_8));
        return bytes.toString(StandardCharsets.UTF_8);
    }
}
