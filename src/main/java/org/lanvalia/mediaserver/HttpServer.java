/*
 * Runs a small HTTP/1.1 file server on a ServerSocket. The constructor binds and starts acceptLoop
 * on a daemon thread pool, acceptLoop hands each connection to handle, handle parses the request
 * line and headers, resolve maps the path to a file and a MIME type, and sendFile writes the
 * headers and the requested byte range. Each connection carries one request and is closed
 * afterwards. A failed bind leaves the server without a socket, which getPort reports as -1.
 */
package org.lanvalia.mediaserver;

import com.galsaza.app.WAApplication;

import org.teleal.cling.support.model.Res;
import org.teleal.cling.support.model.item.Item;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The phone's media server: the speaker fetches the phone's songs and cover images from it over
 * HTTP (GET or HEAD, with byte ranges). "/audio-item-42" serves the file that MediaRegistry holds
 * under that id; any other path is served only when it names a file in the app's own cache or
 * files folders (the cached cover images).
 */
public class HttpServer {
    private final ServerSocket serverSocket;
    /**
     * Unbounded pool: one thread runs the accept loop and each connection gets its own; daemon
     * threads do not keep the process alive.
     */
    private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "MediaHttpServer");
        t.setDaemon(true);
        return t;
    });

    /** Listens on the port (0 picks a free one) and serves until close(). */
    public HttpServer(int port) {
        ServerSocket socket;
        try {
            socket = new ServerSocket(port);
        } catch (IOException e) {
            // A failed bind is not thrown; the server just never accepts.
            socket = null;
        }
        serverSocket = socket;
        if (socket != null) {
            workers.execute(this::acceptLoop);
        }
    }

    /** The port listened on, or -1 when it could not be bound. */
    public int getPort() {
        return serverSocket == null ? -1 : serverSocket.getLocalPort();
    }

    public void close() {
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException ignored) {
        }
        // Closing the socket first makes accept throw, which ends acceptLoop.
        workers.shutdownNow();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket client = serverSocket.accept();
                workers.execute(() -> handle(client));
            } catch (IOException e) {
                // Any accept failure ends the loop, not only the one close() causes.
                return;
            }
        }
    }

    private void handle(Socket client) {
        // try-with-resources closes the connection on every return, matching the Connection: close
        // that each response sends.
        try (Socket socket = client) {
            InputStream in = socket.getInputStream();
            // ISO-8859-1 maps each byte to one char, so header bytes read back unchanged.
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.ISO_8859_1));
            String requestLine = reader.readLine();
            if (requestLine == null) {
                return;
            }
            Map<String, String> headers = new HashMap<>();
            String line;
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    // Names are lowercased, so "Range: bytes=0-99" is found as
                    // headers.get("range") = "bytes=0-99"; a repeated header keeps its last value.
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
            }
            // E.g. "GET /audio-item-42 HTTP/1.1" splits into method, path and version.
            String[] parts = requestLine.split(" ");
            OutputStream out = socket.getOutputStream();
            if (parts.length < 2 || !("GET".equals(parts[0]) || "HEAD".equals(parts[0]))) {
                status(out, "405 Method Not Allowed");
                return;
            }
            String path = parts[1];
            int query = path.indexOf('?');
            if (query >= 0) {
                path = path.substring(0, query);
            }
            // Decoding happens after the query is cut: "/a%20b.jpg" becomes "/a b.jpg", and
            // URLDecoder also turns "+" into a space.
            path = URLDecoder.decode(path, "UTF-8");
            // A one-element array lets resolve also hand back the MIME type; it stays octet-stream
            // when nothing better is known.
            String[] mime = new String[]{"application/octet-stream"};
            File file = resolve(path, mime);
            if (file == null || !file.isFile()) {
                status(out, "404 Not Found");
                return;
            }
            sendFile(out, file, mime[0], headers.get("range"), "HEAD".equals(parts[0]));
        } catch (IOException ignored) {
            // The speaker closed the connection (it often does after reading what it needs).
        }
    }

    /** The file for a request path, or null; mime[0] gets the song's MIME type when known. */
    File resolve(String path, String[] mime) {
        // Registry ids have no leading slash: "/audio-item-42" is looked up as "audio-item-42".
        String id = path.startsWith("/") ? path.substring(1) : path;
        MediaEntry entry = MediaRegistry.containsEntry(id) ? MediaRegistry.find(id) : null;
        if (entry != null) {
            // A registered id without a path gives 404 and is not tried as a file path.
            if (entry.getPath() == null) {
                return null;
            }
            String type = mimeOf(entry);
            if (type != null) {
                mime[0] = type;
            }
            return new File(entry.getPath());
        }
        File file = new File(path);
        if (isInAppFolders(file)) {
            mime[0] = guessImageMime(path);
            return file;
        }
        // Neither a registry entry nor an app-folder file, so handle answers 404.
        return null;
    }

    private static String mimeOf(MediaEntry entry) {
        Item item = entry.getItem();
        Res res = item == null ? null : item.getFirstResource();
        String info = res == null ? null : res.getProtocolInfo();
        // protocolInfo is "http-get:*:audio/mpeg:*"
        String[] fields = info == null ? new String[0] : info.split(":");
        // For "http-get:*:audio/mpeg:*" the third field "audio/mpeg" is returned; a missing, empty
        // or "*" field gives null, leaving the default.
        return fields.length > 2 && !fields[2].isEmpty() && !"*".equals(fields[2]) ? fields[2] : null;
    }

    private static boolean isInAppFolders(File file) {
        WAApplication app = WAApplication.sInstance;
        if (app == null) {
            return false;
        }
        try {
            // The canonical path resolves ".." and symbolic links first, so "/cache/../other" is
            // checked where it really points.
            String path = file.getCanonicalPath();
            for (File dir : new File[]{app.getCacheDir(), app.getFilesDir(), app.getExternalCacheDir()}) {
                // The appended separator requires the path to lie inside the folder: "/x/cache2/a"
                // does not match folder "/x/cache", and the folder itself never matches.
                if (dir != null && path.startsWith(dir.getCanonicalPath() + File.separator)) {
                    return true;
                }
            }
        } catch (IOException ignored) {
        }
        return false;
    }

    private static String guessImageMime(String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        // Every name not ending in .png, in any case, is sent as JPEG.
        return "image/jpeg";
    }

    private static void sendFile(OutputStream out, File file, String mime, String range, boolean headOnly) throws IOException {
        long length = file.length();
        long start = 0;
        long end = length - 1;
        boolean partial = false;
        if (range != null && range.startsWith("bytes=")) {
            // Only the first range of a list is served: "bytes=0-99,200-299" serves 0-99.
            String spec = range.substring(6).split(",")[0].trim();
            int dash = spec.indexOf('-');
            try {
                if (dash == 0) {
                    // Suffix form: "bytes=-500" on a 1000-byte file gives start 500, end 999; a
                    // suffix longer than the file starts at 0.
                    start = Math.max(0, length - Long.parseLong(spec.substring(1)));
                } else {
                    start = Long.parseLong(spec.substring(0, dash));
                    if (dash < spec.length() - 1) {
                        // An end past the file is clipped: "bytes=0-99999" on 1000 bytes ends at
                        // 999, and "bytes=100-" keeps end 999.
                        end = Math.min(end, Long.parseLong(spec.substring(dash + 1)));
                    }
                }
                // Set only after parsing succeeded, so a bad number falls back to the whole file
                // with 200.
                partial = true;
            } catch (NumberFormatException e) {
                start = 0;
                end = length - 1;
            }
            // E.g. "bytes=2000-" on 1000 bytes, or "bytes=50-10"; on an empty file any range gets
            // 416, since start 0 is not below length 0.
            if (start >= length || start > end) {
                String head = "HTTP/1.1 416 Range Not Satisfiable\r\nContent-Range: bytes */" + length
                        + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n";
                out.write(head.getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                return;
            }
        }
        // Range 0-99 gives 100; with no range on an empty file, end is -1 and count 0.
        long count = end - start + 1;
        StringBuilder head = new StringBuilder();
        head.append(partial ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n");
        head.append("Content-Type: ").append(mime).append("\r\n");
        head.append("Content-Length: ").append(count).append("\r\n");
        head.append("Accept-Ranges: bytes\r\n");
        if (partial) {
            head.append("Content-Range: bytes ").append(start).append('-').append(end).append('/').append(length).append("\r\n");
        }
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        // HEAD gets the same headers, Content-Length included, but no body.
        if (!headOnly) {
            try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
                raf.seek(start);
                byte[] buf = new byte[64 * 1024];
                long left = count;
                while (left > 0) {
                    int n = raf.read(buf, 0, (int) Math.min(buf.length, left));
                    // A file that ends early stops the copy, sending fewer bytes than
                    // Content-Length announced.
                    if (n < 0) {
                        break;
                    }
                    out.write(buf, 0, n);
                    left -= n;
                }
            }
        }
        out.flush();
    }

    private static void status(OutputStream out, String status) throws IOException {
        out.write(("HTTP/1.1 " + status + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }
}
