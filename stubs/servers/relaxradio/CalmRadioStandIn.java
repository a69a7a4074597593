/* Stand-in for the relaxation radio's catalogue service (compiled with the tests), as
 * calmradio.SessionHolder reads it: on a loopback address, GET /calmradio/channels ->
 * [{id, title, image, premium, url}], GET /calmradio/categories -> [{id, name, image,
 * categories:[{id, name, channels:[ids]}], channels:[ids]}], and the user's favourites
 * (GET /calmradio/favorites -> [ids], PUT/DELETE /calmradio/favorites/<id>), every call with
 * the query parameters user, token and quality. Favourites need a user and token (401 without);
 * the catalogue is open. Accounts are free ones: premium channels stay marked premium.
 * Start: new CalmRadioStandIn().start(); then SessionHolder.apiBase = apiBase(). */
package relaxradio;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CalmRadioStandIn {

    static final String CHANNELS = "[{\"id\":11,\"title\":\"Ocean Waves\",\"image\":\"http://127.0.0.1:9/cr/11.png\",\"premium\":false,\"url\":\"http://127.0.0.1:9/cr/11.mp3\"},"
            + "{\"id\":12,\"title\":\"Forest Rain\",\"image\":\"http://127.0.0.1:9/cr/12.png\",\"premium\":true,\"url\":\"http://127.0.0.1:9/cr/12.mp3\"},"
            + "{\"id\":21,\"title\":\"Solo Piano\",\"image\":\"http://127.0.0.1:9/cr/21.png\",\"premium\":false,\"url\":\"http://127.0.0.1:9/cr/21.mp3\"},"
            + "{\"id\":22,\"title\":\"Night Piano\",\"image\":\"http://127.0.0.1:9/cr/22.png\",\"premium\":false,\"url\":\"http://127.0.0.1:9/cr/22.mp3\"}]";
    static final String CATEGORIES = "[{\"id\":1,\"name\":\"Nature\",\"image\":\"http://127.0.0.1:9/cr/c1.png\",\"channels\":[11,12]},"
            + "{\"id\":2,\"name\":\"Classical\",\"image\":\"http://127.0.0.1:9/cr/c2.png\",\"categories\":[{\"id\":3,\"name\":\"Piano\",\"channels\":[21,22]}],\"channels\":[]}]";

    private final HttpServer server;
    private final Map<String, Set<String>> favorites = new HashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());

    public CalmRadioStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/calmradio/", this::serve);
    }

    public CalmRadioStandIn start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** What SessionHolder.apiBase is set to (the paths are put straight after it). */
    public String apiBase() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/calmradio/";
    }

    /** "METHOD /path?query" of every request so far. */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/calmradio/".length());
        String query = ex.getRequestURI().getRawQuery();
        log.add(ex.getRequestMethod() + " " + ex.getRequestURI());
        Map<String, String> q = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        int status = 200;
        String body;
        if (path.equals("channels")) {
            body = CHANNELS;
        } else if (path.equals("categories")) {
            body = CATEGORIES;
        } else if (path.startsWith("favorites")) {
            String user = q.getOrDefault("user", "");
            if (user.isEmpty() || q.getOrDefault("token", "").isEmpty()) {
                status = 401;
                body = "{\"error\":\"not signed in\"}";
            } else {
                Set<String> set;
                synchronized (favorites) {
                    set = favorites.computeIfAbsent(user, k -> new LinkedHashSet<>());
                    String id = path.startsWith("favorites/") ? path.substring("favorites/".length()) : "";
                    if (!id.isEmpty() && "PUT".equals(ex.getRequestMethod())) set.add(id);
                    if (!id.isEmpty() && "DELETE".equals(ex.getRequestMethod())) set.remove(id);
                    body = "[" + String.join(",", set) + "]";
                }
            }
        } else {
            status = 404;
            body = "{\"error\":\"no such call\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
