package testservers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

/**
 * A UPnP media server (Debian's minidlna) announcing on the loopback interface only, serving a
 * music folder with a few small WAV files whose tags name title, artist, album, genre and track
 * (Rock: "First Song" and "Second Song" by The Testers on "Loopback Album"; Jazz: "Third Song" by
 * Quartet on "Night Album"). The constructor returns once all three are scanned. Installs minidlna
 * when minidlnad is missing.
 */
public class MiniDlnaServer extends ServerProcess {
    public static final String FRIENDLY_NAME = "Test Media";
    private final int port;

    public MiniDlnaServer() throws IOException {
        super("dlna");
        DebianPackages.ensure("/usr/sbin/minidlnad", "minidlna");
        Path media = dir.resolve("media");
        TestAudio.writeWav(media.resolve("Rock/one.wav").toFile(), "First Song", "The Testers", "Loopback Album", "Rock", 1, 0.5);
        TestAudio.writeWav(media.resolve("Rock/two.wav").toFile(), "Second Song", "The Testers", "Loopback Album", "Rock", 2, 0.5);
        TestAudio.writeWav(media.resolve("Jazz/three.wav").toFile(), "Third Song", "Quartet", "Night Album", "Jazz", 1, 0.5);
        Files.createDirectories(dir.resolve("db"));
        Files.createDirectories(dir.resolve("log"));
        readableTree(dir);
        port = freePort();
        String conf = String.join("\n",
                "media_dir=A," + media,
                "db_dir=" + dir.resolve("db"),
                "log_dir=" + dir.resolve("log"),
                "port=" + port,
                "network_interface=lo",
                "friendly_name=" + FRIENDLY_NAME,
                "inotify=no",
                "");
        Path confFile = dir.resolve("minidlna.conf");
        Files.write(confFile, conf.getBytes(StandardCharsets.UTF_8));
        launch(Arrays.asList("/usr/sbin/minidlnad", "-f", confFile.toString(), "-P", dir.resolve("run.pid").toString(),
                "-S", "-R"), port, 20000);
        waitForScan(3, 20000);
        // minidlna 1.3.0 fails the first search after it built a new database (its connection's
        // schema is stale); that first search is spent here.
        soap("Search", "<ContainerID>0</ContainerID><SearchCriteria>dc:title contains \"x\"</SearchCriteria>"
                + "<Filter>*</Filter><StartingIndex>0</StartingIndex><RequestedCount>1</RequestedCount><SortCriteria></SortCriteria>");
    }

    /** Posts one ContentDirectory action; returns the reply body (or the error body). */
    public String soap(String action, String arguments) throws IOException {
        String type = "urn:schemas-upnp-org:service:ContentDirectory:1";
        String body = "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:" + action + " xmlns:u=\"" + type + "\">"
                + arguments + "</u:" + action + "></s:Body></s:Envelope>";
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/ctl/ContentDir").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
        c.setRequestProperty("SOAPACTION", "\"" + type + "#" + action + "\"");
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getResponseCode() == 200 ? c.getInputStream() : c.getErrorStream()) {
            return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** http://127.0.0.1:port/rootDesc.xml */
    public String descriptionUrl() {
        return "http://127.0.0.1:" + port + "/rootDesc.xml";
    }

    public int port() {
        return port;
    }

    private void waitForScan(int files, long timeoutMillis) throws IOException {
        long end = System.currentTimeMillis() + timeoutMillis;
        Path log = dir.resolve("log/minidlna.log");
        while (System.currentTimeMillis() < end) {
            String text = Files.exists(log) ? new String(Files.readAllBytes(log), StandardCharsets.UTF_8) : "";
            // the scan ends with the playlists; searches fail until then
            if (text.contains("finished (" + files + " files)") && text.contains("Finished parsing playlists")) {
                return;
            }
            sleep(100);
        }
        throw new IOException("minidlna did not finish scanning; log: " + (Files.exists(log) ? new String(Files.readAllBytes(log)) : "none"));
    }

    /** The server's reply to a GET of path ("/rootDesc.xml"). */
    public String get(String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
