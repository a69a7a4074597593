/* Stand-in for the web APIs of the other streaming services (compiled with the tests): one HTTP
 * server on a loopback address that answers the hi-res store's JSON API (under /veltabex, the
 * paths the app builds from VeltabexUrls.apiBase) and the catalogue service's API (under
 * /torraria, both hosts and API versions the app builds from ApiUrls), the station service's API
 * (under /bralavio and its backup host /bralavio-backup), the business music service's partner API
 * (/soundtrack/api, pairing codes), and serves a tiny image for every /images/ address. Every
 * answer is computed from the small catalogue in catalog-b.json beside this file (browse, album
 * and artist pages, search, paging, favourites, the user's playlists and library, the station
 * folders); favourites, playlists and library change as the app edits them. User
 * calls need the token the stand-in speaker's sign-in hands out (any non-empty token); the account
 * is a free one and has bought nothing. Start: new StreamingServerB().start(); then point the app
 * at it (VeltabexUrls.apiBase = veltabexApiBase(), VeltabexUrls.webBase = baseUrl(),
 * ApiUrls.torrariaHttps/torrariaHttp/rhapsodyHttps/rhapsodyHttp = torrariaBase(),
 * BralaVioUrls.baseUrl = bralaVioBase(), BralaVioUrls.backupUrl = bralaVioBackupBase(),
 * SoundtrackManager.partnerApiUrl = pairingApiUrl()). */
package streamingb;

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

public class StreamingServerB {

    /** One request as it reached the server. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String body;
        public final Map<String, String> headers;

        Request(String method, String path, Map<String, String> query, String body, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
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

        public String param(String name) {
            String v = query.get(name);
            return v == null ? "" : v;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(query.get(name).trim());
            } catch (RuntimeException e) {
                return fallback;
            }
        }
    }

    /** An answer: status and JSON text (or bytes). */
    public static class Response {
        public final int status;
        public final byte[] body;
        public final String contentType;

        public Response(int status, String json) {
            this(status, json.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        public Response(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    /** A 1x1 PNG: every image address answers it. */
    static final byte[] PNG = {
            (byte) 0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A, 0x00, 0x00, 0x00, 0x0D, 0x49, 0x48, 0x44, 0x52,
            0x00, 0x00, 0x00, 0x01, 0x00, 0x00, 0x00, 0x01, 0x08, 0x06, 0x00, 0x00, 0x00, 0x1F, 0x15, (byte) 0xC4,
            (byte) 0x89, 0x00, 0x00, 0x00, 0x0D, 0x49, 0x44, 0x41, 0x54, 0x78, (byte) 0x9C, 0x63, 0x60, 0x60, 0x60, 0x60,
            0x00, 0x00, 0x00, 0x05, 0x00, 0x01, (byte) 0xA5, (byte) 0xF6, 0x45, 0x40, 0x00, 0x00, 0x00, 0x00, 0x49, 0x45,
            0x4E, 0x44, (byte) 0xAE, 0x42, 0x60, (byte) 0x82};

    private final HttpServer http;
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    public final VeltabexStandIn veltabex;
    public final TorrariaStandIn torraria;
    public final StationServiceStandIn bralaVio;
    public final PairingPartnerStandIn pairing;

    public StreamingServerB() throws IOException {
        JsonObject catalog = loadCatalog();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        veltabex = new VeltabexStandIn(catalog.getAsJsonObject("veltabex"), this);
        torraria = new TorrariaStandIn(catalog.getAsJsonObject("torraria"), this);
        bralaVio = new StationServiceStandIn(catalog.getAsJsonObject("bralavio"), this);
        pairing = new PairingPartnerStandIn();
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    /** The catalogue: stubs/servers/streamingb/catalog-b.json of the project (the tests' working folder). */
    static JsonObject loadCatalog() throws IOException {
        File file = new File(System.getProperty("streamingb.catalog", "stubs/servers/streamingb/catalog-b.json"));
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public StreamingServerB start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    public String veltabexApiBase() {
        return baseUrl() + "/veltabex/api.json/0.2";
    }

    public String torrariaBase() {
        return baseUrl() + "/torraria";
    }

    public String bralaVioBase() {
        return baseUrl() + "/bralavio";
    }

    public String bralaVioBackupBase() {
        return baseUrl() + "/bralavio-backup";
    }

    public String pairingApiUrl() {
        return baseUrl() + "/soundtrack/api";
    }

    public String imageUrl(String path) {
        return baseUrl() + path;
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
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            Request request = new Request(ex.getRequestMethod(), path, parseForm(rawQuery), body, headers);
            if (path.startsWith("/veltabex/api.json/0.2/")) {
                response = veltabex.handle(request, path.substring("/veltabex/api.json/0.2".length()));
            } else if (path.startsWith("/torraria/")) {
                response = torraria.handle(request, path.substring("/torraria".length()));
            } else if (path.startsWith("/bralavio/")) {
                response = bralaVio.handle(request, path.substring("/bralavio".length()), false);
            } else if (path.startsWith("/bralavio-backup/")) {
                response = bralaVio.handle(request, path.substring("/bralavio-backup".length()), true);
            } else if (path.equals("/soundtrack/api")) {
                response = pairing.handle(request);
            } else if (path.startsWith("/images/") || path.startsWith("/torraria/imageserver/")) {
                response = new Response(200, PNG, "image/png");
            } else {
                response = new Response(404, "{\"status\":\"error\",\"code\":404,\"message\":\"Not found\"}");
            }
        } catch (RuntimeException e) {
            response = new Response(500, "{\"status\":\"error\",\"code\":500,\"message\":\"" + e + "\"}");
        }
        ex.getResponseHeaders().add("Content-Type", response.contentType);
        boolean empty = response.body.length == 0;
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
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                map.put(key, value);
            }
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
        StreamingServerB server = new StreamingServerB().start();
        System.out.println("Hi-res store API: " + server.veltabexApiBase());
        System.out.println("Catalogue service: " + server.torrariaBase());
        System.out.println("Station service: " + server.bralaVioBase() + " (backup " + server.bralaVioBackupBase() + ")");
        System.out.println("Pairing partner API: " + server.pairingApiUrl());
        Thread.currentThread().join();
    }
}
