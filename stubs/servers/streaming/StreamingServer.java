/* Stand-in for the streaming services' web APIs (compiled with the tests): one HTTP server on a
 * loopback address that answers the Tidal web API (v1, under /tidal/v1), the Deezer catalogue
 * API of the first Deezer pages (entries, under /deezer) and of the newer ones (under /deezer2),
 * Spotify's sign-in and web API (under /spotify), and serves a tiny cover image for every
 * /images/ address. Every answer is computed from the small catalogue in catalog.json beside this
 * file (browse, sections, search, paging, favourites, the user's playlists); favourites and
 * playlists change as the app edits them. The accounts are free ones (premiumAccess false,
 * product "free") unless a test calls setPremium(true). Start: new StreamingServer().start(); then
 * point the app at it (TidalUrls.apiBase = tidalApiBase(), TidalUrls.imageBase = imageBase(),
 * TidalPlayItem.apiBase = tidalApiBase() + "/", the speaker's Deezer list_url = deezerHome(),
 * AppContextHolder.homeUrl = deezer2Home(), SpotifyAuthManager's accountsBase / apiBase =
 * spotifyAccountsBase() / spotifyApiBase()). */
package streaming;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StreamingServer {

    /** One request as it reached the server: method, path and query, headers, form fields. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> form;
        public final Map<String, String> headers;

        Request(String method, String path, Map<String, String> query, Map<String, String> form, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.form = form;
            this.headers = headers;
        }

        public String header(String name) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) {
                    return e.getValue();
                }
            }
            return null;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(query.get(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }
    }

    /** An answer: status, body (JSON text or bytes) and extra headers. */
    public static class Response {
        public final int status;
        public final byte[] body;
        public final String contentType;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Response(int status, String json) {
            this(status, json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        public Response(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    /** A 1x1 PNG: the cover of every image address. */
    private static final byte[] PNG = {
            (byte) 0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A, 0x00, 0x00, 0x00, 0x0D, 0x49, 0x48, 0x44, 0x52,
            0x00, 0x00, 0x00, 0x01, 0x00, 0x00, 0x00, 0x01, 0x08, 0x06, 0x00, 0x00, 0x00, 0x1F, 0x15, (byte) 0xC4,
            (byte) 0x89, 0x00, 0x00, 0x00, 0x0D, 0x49, 0x44, 0x41, 0x54, 0x78, (byte) 0x9C, 0x63, 0x60, 0x60, 0x60, 0x60,
            0x00, 0x00, 0x00, 0x05, 0x00, 0x01, (byte) 0xA5, (byte) 0xF6, 0x45, 0x40, 0x00, 0x00, 0x00, 0x00, 0x49, 0x45,
            0x4E, 0x44, (byte) 0xAE, 0x42, 0x60, (byte) 0x82};

    private final HttpServer http;
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    public final TidalApi tidal;
    public final DeezerApi deezer;
    public final SpotifyApi spotify;

    public StreamingServer() throws IOException {
        JsonObject catalog = loadCatalog();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        tidal = new TidalApi(catalog.getAsJsonObject("tidal"), this);
        deezer = new DeezerApi(catalog.getAsJsonObject("deezer"), this);
        spotify = new SpotifyApi(catalog.getAsJsonObject("spotify"), this);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    /** The catalogue file: stubs/servers/streaming/catalog.json of the project (the tests' working folder). */
    static JsonObject loadCatalog() throws IOException {
        File file = new File(System.getProperty("streaming.catalog", "stubs/servers/streaming/catalog.json"));
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public StreamingServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    public String tidalApiBase() {
        return baseUrl() + "/tidal/v1";
    }

    public String imageBase() {
        return baseUrl() + "/images";
    }

    public String deezerHome() {
        return baseUrl() + "/deezer/home";
    }

    /** The newer Deezer pages' home (AppContextHolder.homeUrl). */
    public String deezer2Home() {
        return baseUrl() + "/deezer2/home";
    }

    /** Spotify's sign-in service (SpotifyAuthManager.accountsBase). */
    public String spotifyAccountsBase() {
        return baseUrl() + "/spotify/accounts/";
    }

    /** Spotify's web API (SpotifyAuthManager.apiBase, AppPrefsHolder.apiBase of the catalogue). */
    public String spotifyApiBase() {
        return baseUrl() + "/spotify/v1/";
    }

    /** The free (default) or paid state of the accounts. */
    public void setPremium(boolean premium) {
        tidal.premium = premium;
        spotify.premium = premium;
    }

    /** "METHOD /path?query" of every request so far. */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Response response;
        try {
            String rawQuery = ex.getRequestURI().getRawQuery();
            String path = ex.getRequestURI().getPath();
            log.add(ex.getRequestMethod() + " " + path + (rawQuery == null ? "" : "?" + rawQuery));
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                headers.put(h.getKey(), h.getValue().isEmpty() ? "" : h.getValue().get(0));
            }
            Map<String, String> form = parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            Request request = new Request(ex.getRequestMethod(), path, parseForm(rawQuery), form, headers);
            if (path.startsWith("/tidal/v1/")) {
                response = tidal.handle(request, path.substring("/tidal/v1".length()));
            } else if (path.startsWith("/spotify/")) {
                response = spotify.handle(request, path.substring("/spotify".length()));
            } else if (path.startsWith("/deezer2/")) {
                response = deezer.handle2(request, path.substring("/deezer2".length()));
            } else if (path.startsWith("/deezer/")) {
                response = deezer.handle(request, path.substring("/deezer".length()));
            } else if (path.startsWith("/images/")) {
                response = new Response(200, PNG, "image/png");
            } else {
                response = new Response(404, "{\"status\":404,\"userMessage\":\"Not found\"}");
            }
        } catch (RuntimeException e) {
            response = new Response(500, "{\"status\":500,\"userMessage\":\"" + e + "\"}");
        }
        for (Map.Entry<String, String> h : response.headers.entrySet()) {
            ex.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        ex.getResponseHeaders().add("Content-Type", response.contentType);
        boolean empty = response.body.length == 0 || response.status == 304;
        ex.sendResponseHeaders(response.status, empty ? -1 : response.body.length);
        if (!empty) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(response.body);
            }
        }
        ex.close();
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server until stopped (prints its addresses). */
    public static void main(String[] args) throws Exception {
        StreamingServer server = new StreamingServer().start();
        System.out.println("Tidal API: " + server.tidalApiBase());
        System.out.println("Deezer home: " + server.deezerHome());
        Thread.currentThread().join();
    }
}
