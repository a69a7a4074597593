/*
 * Builds a throwaway Samba server in the folder that ServerProcess created. It ensures smbd is
 * installed, writes the songs, an m3u playlist and a non-music file into the share, and makes the
 * tree readable. It then picks a port and writes an smb.conf that keeps smbd's state inside that
 * folder. Finally it launches smbd and returns once the port accepts connections. Callers connect
 * through host() and port(); close() stops smbd and deletes the folder.
 */
package testservers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

/**
 * A Samba server (Debian's smbd) on 127.0.0.1 only, with one guest-readable share "Music" holding
 * a few small WAV files (Rock/one.wav, Rock/two.wav, Jazz/three.wav) and a playlist. It listens on
 * port 445 when run as root with 445 free (the port the app connects to), else on a free high port.
 * Installs samba when smbd is missing.
 */
public class SambaServer extends ServerProcess {
    public static final String SHARE = "Music";
    private final int port;
    public final Path shareDir;

    public SambaServer() throws IOException {
        super("smb");
        DebianPackages.ensure("/usr/sbin/smbd", "samba");
        shareDir = dir.resolve("share");
        TestAudio.writeWav(shareDir.resolve("Rock/one.wav").toFile(), "First Song", "The Testers", "Loopback Album", "Rock", 1, 0.5);
        TestAudio.writeWav(shareDir.resolve("Rock/two.wav").toFile(), "Second Song", "The Testers", "Loopback Album", "Rock", 2, 0.5);
        TestAudio.writeWav(shareDir.resolve("Jazz/three.wav").toFile(), "Third Song", "Quartet", "Night Album", "Jazz", 1, 0.5);
        // Playlist entries are relative to the share root and end in CRLF; both name files written
        // just above.
        Files.write(shareDir.resolve("Mix.m3u"), "Rock/one.wav\r\nJazz/three.wav\r\n".getBytes(StandardCharsets.UTF_8));
        Files.write(shareDir.resolve("notes.txt"), "not music\n".getBytes(StandardCharsets.UTF_8));
        // Runs after every file is written, so all of them get mode 644 and their folders 755,
        // letting the guest account nobody read the share.
        readableTree(shareDir);
        // Binding 445 needs root and needs the port to be free; when either fails, freePort picks
        // a loopback port instead.
        port = isRoot() && portFree(445) ? 445 : freePort();
        // These are the folders the config below points smbd's run, lock, state, cache, private
        // and log settings at.
        for (String d : new String[]{"run", "lock", "state", "cache", "private", "log"}) {
            Files.createDirectories(dir.resolve(d));
        }
        // interfaces with bind interfaces only keeps smbd on 127.0.0.1. map to guest = Bad User
        // lets unknown users in as nobody, and the share is read-only. The printing lines and
        // disable netbios leave those services out.
        String conf = String.join("\n",
                "[global]",
                "  server role = standalone server",
                "  workgroup = WORKGROUP",
                "  interfaces = 127.0.0.1",
                "  bind interfaces only = yes",
                "  smb ports = " + port,
                "  disable netbios = yes",
                "  map to guest = Bad User",
                "  guest account = nobody",
                "  server min protocol = SMB2",
                "  load printers = no",
                "  printing = bsd",
                "  printcap name = /dev/null",
                "  disable spoolss = yes",
                "  rpc start on demand helpers = no",
                "  pid directory = " + dir.resolve("run"),
                "  lock directory = " + dir.resolve("lock"),
                "  state directory = " + dir.resolve("state"),
                "  cache directory = " + dir.resolve("cache"),
                "  private dir = " + dir.resolve("private"),
                "  ncalrpc dir = " + dir.resolve("run/ncalrpc"),
                "  log file = " + dir.resolve("log/smbd.log"),
                "[" + SHARE + "]",
                "  path = " + shareDir,
                "  guest ok = yes",
                "  read only = yes",
                "");
        File confFile = dir.resolve("smb.conf").toFile();
        Files.write(confFile.toPath(), conf.getBytes(StandardCharsets.UTF_8));
        // Foreground mode with no process group keeps smbd as the child that ServerProcess
        // watches, and --debug-stdout sends its log into server.log.
        launch(Arrays.asList("/usr/sbin/smbd", "--foreground", "--no-process-group", "--debug-stdout",
                "-s", confFile.getPath()), port, 20000);
    }

    public String host() {
        return "127.0.0.1";
    }

    public int port() {
        return port;
    }
}
