/*
 * Base class for the test servers. The constructor makes a temp folder readable by others, and
 * subclasses write their files and config there. launch starts the command under setsid with its
 * output in server.log, then polls the port until it accepts, the process dies or time runs out.
 * close destroys the server and the descendants it spawned, waits for them and deletes the folder
 * tree. freePort, portFree and isRoot help subclasses choose a port.
 */
package testservers;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

/** A server program the tests start in its own temporary folder and stop with its children. */
abstract class ServerProcess implements AutoCloseable {
    protected final Path dir;
    /**
     * Null until launch starts the server, and null again after close, so a second close signals
     * nothing.
     */
    private Process process;

    ServerProcess(String name) throws IOException {
        dir = Files.createTempDirectory("testserver-" + name);
        readable(dir);
    }

    /** Folders the server's guest user must read get mode 755, files 644. */
    static void readable(Path p) throws IOException {
        boolean d = Files.isDirectory(p);
        // The owner may write; group and others may only read files and list or enter folders.
        Files.setPosixFilePermissions(p, PosixFilePermissions.fromString(d ? "rwxr-xr-x" : "rw-r--r--"));
    }

    static void readableTree(Path root) throws IOException {
        try (Stream<Path> all = Files.walk(root)) {
            for (Path p : (Iterable<Path>) all::iterator) {
                readable(p);
            }
        }
    }

    static int freePort() throws IOException {
        // Port 0 with a backlog of 1 on loopback makes the system pick a free port; the socket
        // closes on return, so the port is released again before the caller uses it.
        try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        }
    }

    static boolean isRoot() {
        // Goes by the user.name property, not by the numeric user id.
        return "root".equals(System.getProperty("user.name"));
    }

    static boolean portFree(int port) {
        try (ServerSocket s = new ServerSocket()) {
            s.bind(new InetSocketAddress("127.0.0.1", port));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    protected void launch(List<String> command, int port, long timeoutMillis) throws IOException {
        File log = dir.resolve("server.log").toFile();
        // setsid: a session of its own, so no signal the server sends to its process group reaches the JVM
        List<String> argv = new java.util.ArrayList<>(command);
        argv.add(0, "/usr/bin/setsid");
        // stdout and stderr both go to server.log, which the error message below quotes when the
        // server exits early.
        process = new ProcessBuilder(argv).redirectErrorStream(true).redirectOutput(log).start();
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            // A server that exits before it listens is reported with its log at once, without
            // waiting out the timeout.
            if (!process.isAlive()) {
                throw new IOException(command.get(0) + " exited: " + new String(Files.readAllBytes(log.toPath())));
            }
            try (Socket s = new Socket()) {
                // Each try waits up to 200 ms to connect and then sleeps 100 ms after a refusal;
                // the first connection that succeeds means the server listens.
                s.connect(new InetSocketAddress("127.0.0.1", port), 200);
                return;
            } catch (IOException notYet) {
                sleep(100);
            }
        }
        // Stops the process and deletes the folder before reporting the timeout, so a failed start
        // leaves nothing running.
        close();
        throw new IOException(command.get(0) + " did not listen on " + port + " in time");
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void close() {
        if (process != null) {
            // Descendants are listed before the parent is destroyed, so the list still holds them
            // after the parent exits.
            List<ProcessHandle> children = new java.util.ArrayList<>();
            process.descendants().forEach(children::add);
            children.forEach(ProcessHandle::destroy);
            process.destroy();
            try {
                process.waitFor();
                for (ProcessHandle child : children) {
                    // Each child gets up to 5 seconds to exit; a timeout lands in the generic
                    // catch below.
                    child.onExit().get(5, java.util.concurrent.TimeUnit.SECONDS);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } catch (Exception ignored) {
                // a child that outlived the wait keeps its files; the folder may stay behind
            }
            process = null;
        }
        try (Stream<Path> all = Files.walk(dir)) {
            // Reverse order deletes each file before the folder that holds it, so every folder is
            // empty when its turn comes; failed deletes are ignored.
            all.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        } catch (IOException ignored) {
        }
    }
}
