package me.ralvoto.prefix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;

// The stand-in server, fed console lines as a user does
final class TestServer {

    private static final File FOLDER = new File("plugins/PrefixPlugin");
    private static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();
    private static Server server;
    private static int read;

    // files: name, content, ... written before the start
    static String start(String... files) throws Exception {
        FOLDER.mkdirs();
        // Only plain files are removed, because File.delete fails on a folder that still has
        // entries.
        for (File old : FOLDER.listFiles()) {
            old.delete();
        }
        // Arguments come in pairs of name and content, so an odd count ends in
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < files.length; i += 2) {
            Files.write(new File(FOLDER, files[i]).toPath(), files[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        server = new Server(new PrintStream(OUTPUT, true, "UTF-8"));
        return run();
    }

    // returns what the server printed since the last call
    static String run(String... lines) {
        for (String line : lines) {
            server.handle(line);
        }
        // OUTPUT only grows; read marks how much of it earlier calls have already returned.
        String printed = new String(OUTPUT.toByteArray(), read, OUTPUT.size() - read, StandardCharsets.UTF_8);
        read = OUTPUT.size();
        return printed;
    }

    static String file(String name) throws IOException {
        return new String(Files.readAllBytes(new File(FOLDER, name).toPath()), StandardCharsets.UTF_8);
    }
}
