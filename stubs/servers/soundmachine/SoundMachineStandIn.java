/* Stand-in for the sound machine's web API ("IxsaVex", compiled with the tests), as ServiceRegistry
 * and the speaker read it, on a loopback address. It serves the sounds of soundmachine-data.json:
 *   GET  /v1/favorites          -> {items:[{id, name, image, path}]} (the account's favourites)
 *   POST /v1/favorites/ID       form action=add|remove; answers the favourites as they now stand
 *   GET  /v1/sounds/ID          -> {id, name, stream} (what the speaker plays for an entry's path)
 * Every call needs "Authorization: Bearer TOKEN" (401 without); any token is a free account whose
 * favourites start as the data file's and are kept per token in memory. Images and streams are
 * addresses on this server. Start: new SoundMachineStandIn().start(); then
 * SoundMachineUrlBuilder.apiBase = apiBase(). */
package soundmachine;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public class SoundMachineStandIn {

    private final JsonObject data;
    private final HttpServer server;
    /** Favourite sound ids by token. */
    private final Map<String, Set<String>> favorites = new HashMap<>();

    public SoundMachineStandIn() throws IOException {
        File file = new File(System.getProperty("soundmachine.data", "stubs/servers/soundmachine/soundmachine-data.json"));
        data = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    public SoundMachineStandIn start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** What SoundMachineUrlBuilder.apiBase is set to. */
    public String apiBase() {
        return host() + "/v1";
    }

    private String host() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
        String[] parts = path.split("/");
        int status = 200;
        JsonObject body = new JsonObject();
        if (token.isEmpty()) {
            status = 401;
            body.addProperty("error", "Not signed in");
        } else if (path.equals("/v1/favorites") && "GET".equals(ex.getRequestMethod())) {
            body = favorites(token, null, null);
        } else if (path.startsWith("/v1/favorites/") && parts.length == 4 && "POST".equals(ex.getRequestMethod())) {
            String action = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getOrDefault("action", "");
            if (find(parts[3]) == null || !(action.equals("add") || action.equals("remove"))) {
                status = 400;
                body.addProperty("error", "No such sound or action");
            } else {
                body = favorites(token, parts[3], action);
            }
        } else if (path.startsWith("/v1/sounds/") && parts.length == 4 && find(parts[3]) != null) {
            JsonObject sound = find(parts[3]);
            body.addProperty("id", sound.get("id").getAsString());
            body.addProperty("name", sound.get("name").getAsString());
            body.addProperty("stream", host() + sound.get("stream").getAsString());
        } else {
            status = 404;
            body.addProperty("error", "No such call");
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The token's favourites after adding or removing id (none when id is null). */
    private JsonObject favorites(String token, String id, String action) {
        List<String> ids;
        synchronized (favorites) {
            Set<String> mine = favorites.computeIfAbsent(token, t -> {
                Set<String> start = new LinkedHashSet<>();
                data.getAsJsonArray("favorites").forEach(e -> start.add(e.getAsString()));
                return start;
            });
            if ("add".equals(action)) {
                mine.add(id);
            } else if ("remove".equals(action)) {
                mine.remove(id);
            }
            ids = new ArrayList<>(mine);
        }
        JsonArray items = new JsonArray();
        for (String each : ids) {
            JsonObject sound = find(each);
            JsonObject item = new JsonObject();
            item.addProperty("id", each);
            item.addProperty("name", sound.get("name").getAsString());
            item.addProperty("image", host() + "/images/" + each + ".png");
            item.addProperty("path", "/sounds/" + each);
            items.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("items", items);
        return body;
    }

    private JsonObject find(String id) {
        for (JsonElement e : data.getAsJsonArray("sounds")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }
}
