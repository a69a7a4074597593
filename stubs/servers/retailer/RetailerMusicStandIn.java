/* Stand-in for the retailer's music streaming service (compiled with the tests), on a loopback
 * address. Its sign-in is a plain stand-in: GET /ap/oa sends the browser back to the return address
 * given at start with a fresh code (and the scope), POST /auth/o2/token trades a code, once, for
 * tokens of the one user (user_id, name). Its browse API under /music/ answers documents as
 * AMParseModel reads them (result, navigationNodeDescriptions, navigationNodeSummaries,
 * itemDescriptions, playables): /music/ lists the albums, /music/albums/<id>/ an album's tracks
 * (each playable at /music/tracks/<id>/, which the speaker streams, its cover at /covers/<id>.jpg, which is not served). Every /music/ call needs "Authorization: Bearer <token>" with a
 * token issued here, else 401. Start: new RetailerMusicStandIn(returnUrl).start(); then
 * UrlProvider.loginUrl = loginUrl(), UrlProvider.baseUrl = musicBase(), and the speaker's extra
 * "prime.apiBase" = apiBase() (where it trades the code). */
package retailer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class RetailerMusicStandIn {

    /** Albums: id -> title, artist, then its tracks (id, title). */
    static final Map<String, String[]> ALBUMS = new LinkedHashMap<>();

    static {
        ALBUMS.put("a1", new String[]{"Harbor Songs", "Mara Quill", "t1", "Low Tide", "t2", "Salt Road", "t3", "Lantern Bay"});
        ALBUMS.put("a2", new String[]{"Night Market", "Ivo Pell", "t4", "Neon Rain", "t5", "Paper Moon"});
    }

    private final String returnUrl;
    private final Set<String> codes = new HashSet<>();
    private final Set<String> tokens = new HashSet<>();
    private HttpServer server;

    public RetailerMusicStandIn(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public RetailerMusicStandIn start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String apiBase() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String loginUrl() {
        return apiBase() + "ap/oa?scope=amazon_music%3Aaccess&response_type=code";
    }

    public String musicBase() {
        return apiBase() + "music/";
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/ap/oa")) {
            String code = UUID.randomUUID().toString();
            codes.add(code);
            ex.getResponseHeaders().set("Location", returnUrl + "?code=" + code + "&scope=amazon_music%3Aaccess");
            ex.sendResponseHeaders(302, -1);
            ex.close();
        } else if (path.equals("/auth/o2/token") && "POST".equals(ex.getRequestMethod())) {
            String code = "";
            for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                if (pair.startsWith("code=")) {
                    code = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
                }
            }
            if (!codes.remove(code)) {
                send(ex, 400, "{\"error\":\"invalid_grant\"}");
                return;
            }
            String token = "retail-" + UUID.randomUUID();
            tokens.add(token);
            send(ex, 200, "{\"access_token\":\"" + token + "\",\"refresh_token\":\"r-" + token + "\",\"expires_in\":3600,"
                    + "\"user_id\":\"amzn1.account.standin\",\"name\":\"Robin Park\"}");
        } else if (!path.startsWith("/music/")) {
            send(ex, 404, "{}");
        } else if (!tokens.contains(String.valueOf(ex.getRequestHeaders().getFirst("Authorization")).replace("Bearer ", ""))) {
            send(ex, 401, "{\"error\":\"unauthorized\"}");
        } else {
            String[] part = path.split("/");
            JsonObject doc = part.length == 2 ? root() : part.length == 4 && "albums".equals(part[2]) && ALBUMS.containsKey(part[3]) ? album(part[3]) : null;
            send(ex, doc == null ? 404 : 200, doc == null ? "{}" : doc.toString());
        }
    }

    private static JsonObject root() {
        JsonObject doc = node("root", "Retailer Music");
        for (Map.Entry<String, String[]> a : ALBUMS.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("itemLabel", a.getValue()[0]);
            item.addProperty("subtitle", a.getValue()[1]);
            item.addProperty("navigationNodeSummary", "#" + a.getKey() + "_s");
            add(doc, "itemDescriptions", a.getKey(), item);
            summary(doc, a.getKey() + "_s", a.getValue()[0], "albums/" + a.getKey() + "/");
            doc.getAsJsonObject("navigationNodeDescriptions").getAsJsonObject("root").getAsJsonArray("items").add("#" + a.getKey());
        }
        return doc;
    }

    private JsonObject album(String id) {
        String[] a = ALBUMS.get(id);
        JsonObject doc = node(id, a[0]);
        for (int i = 2; i + 1 < a.length; i += 2) {
            JsonObject item = new JsonObject();
            item.addProperty("itemLabel", a[i + 1]);
            item.addProperty("subtitle", a[1]);
            item.addProperty("playable", "#p" + a[i]);
            item.addProperty("image", apiBase() + "covers/" + a[i] + ".jpg");
            add(doc, "itemDescriptions", a[i], item);
            JsonObject playable = new JsonObject();
            playable.addProperty("uri", "../../tracks/" + a[i] + "/");
            add(doc, "playables", "p" + a[i], playable);
            doc.getAsJsonObject("navigationNodeDescriptions").getAsJsonObject(id).getAsJsonArray("items").add("#" + a[i]);
        }
        return doc;
    }

    /** A document whose result is the node name, titled title, with no items yet. */
    private static JsonObject node(String name, String title) {
        JsonObject doc = new JsonObject();
        doc.addProperty("result", "#" + name);
        JsonObject desc = new JsonObject();
        desc.addProperty("summary", "#" + name + "_s");
        desc.add("items", new JsonArray());
        add(doc, "navigationNodeDescriptions", name, desc);
        summary(doc, name + "_s", title, "");
        return doc;
    }

    private static void summary(JsonObject doc, String name, String title, String link) {
        JsonObject s = new JsonObject();
        s.addProperty("title", title);
        s.addProperty("description", link);
        add(doc, "navigationNodeSummaries", name, s);
    }

    private static void add(JsonObject doc, String dictionary, String name, JsonObject value) {
        if (!doc.has(dictionary)) {
            doc.add(dictionary, new JsonObject());
        }
        doc.getAsJsonObject(dictionary).add(name, value);
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
