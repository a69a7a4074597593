/* Stand-in for the radio and podcasts service's web API ("jalsaLin", compiled with the tests), as
 * JalsaLinRequestAction, JalsaLinHelper and IHeartParser read it, on a loopback address. It serves
 * the catalogue of jalsalin-data.json (genres, live stations, the stations it recommends):
 *   POST /api/v1/bootstrap/registerClient?deviceId=  -> {clientInstanceId} (one per device id)
 *   GET  /api/v3/locationConfig?countryCode=          -> {countryCode, config:{apiUrl (this server), hostName}}
 *   GET  /api/v2/content/liveStationGenres            -> {hits:[{id, name}]}
 *   GET  /api/v2/content/liveStations?genreId=&q=     -> {hits:[station]} (of the genre / whose name holds q)
 *   GET  /api/v2/content/liveStations/ID              -> {hits:[station]} (404 for an unknown id)
 *   GET  /api/v1/catalog/searchAll?keywords=          -> {results:{stations:[station whose name holds it], artists, tracks, talkShows:[]}}
 *   GET  /api/v2/recs/PROFILE/                         -> {values:[{contentId, label, subLabel, type:"LIVE", imagePath}]}
 *   GET  /api/v2/profile/PROFILE/favorites             -> {values:[{id, name, type, stationType}]}
 *   POST /api/v2/profile/PROFILE/favorites/station/TYPE/ID[/delete] adds (removes) a favourite.
 * A station is {id, name, description, logo, responseType:"LIVE", streams:{shoutcast_stream}}, its
 * stream and logo on this server. Profile calls need the X-IHR-Profile-ID and X-IHR-Session-ID
 * headers (401 without); any session is a free account, favourites are kept per profile in memory.
 * Start: new JalsaLinStandIn().start(); then IHeartUrls.baseUrl (and JalsaLinHelper.locationConfigBase)
 * = apiBase(). */
package jalsalin;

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
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class JalsaLinStandIn {

    private final JsonObject data;
    private final HttpServer server;
    private final Map<String, String> clients = new HashMap<>();
    /** Favourites by profile: station id -> type. */
    private final Map<String, Map<String, String>> favorites = new HashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());

    public JalsaLinStandIn() throws IOException {
        File file = new File(System.getProperty("jalsalin.data", "stubs/servers/jalsalin/jalsalin-data.json"));
        data = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    public JalsaLinStandIn start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The API host: what IHeartUrls.baseUrl is set to (the paths follow it). */
    public String apiBase() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    /** "METHOD /path?query" of every request so far. */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        log.add(ex.getRequestMethod() + " " + ex.getRequestURI());
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String profile = ex.getRequestHeaders().getFirst("X-IHR-Profile-ID");
        String session = ex.getRequestHeaders().getFirst("X-IHR-Session-ID");
        String[] parts = path.split("/");
        int status = 200;
        JsonObject body = new JsonObject();
        try {
            if (path.equals("/api/v1/bootstrap/registerClient")) {
                String device = q.getOrDefault("deviceId", "");
                synchronized (clients) {
                    body.addProperty("clientInstanceId", clients.computeIfAbsent(device, d -> "client-" + (clients.size() + 1)));
                }
                body.addProperty("duration", "0");
            } else if (path.equals("/api/v3/locationConfig")) {
                body.addProperty("countryCode", data.get("countryCode").getAsString());
                JsonObject config = new JsonObject();
                config.addProperty("apiUrl", apiBase());
                config.addProperty("hostName", "stand-in");
                body.add("config", config);
            } else if (path.equals("/api/v2/content/liveStationGenres")) {
                body.add("hits", data.getAsJsonArray("genres"));
            } else if (path.equals("/api/v2/content/liveStations")) {
                String genre = q.getOrDefault("genreId", "");
                String text = q.getOrDefault("q", "").replace("?", "").trim().toLowerCase();
                JsonArray hits = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("stations")) {
                    JsonObject st = e.getAsJsonObject();
                    if ((genre.isEmpty() || genre.equals(st.get("genre").getAsString()))
                            && st.get("name").getAsString().toLowerCase().contains(text)) {
                        hits.add(station(st));
                    }
                }
                body.add("hits", hits);
            } else if (path.equals("/api/v1/catalog/searchAll")) {
                String text = q.getOrDefault("keywords", "").trim().toLowerCase();
                JsonObject results = new JsonObject();
                results.add("stations", new JsonArray());
                for (JsonElement e : data.getAsJsonArray("stations")) {
                    if (e.getAsJsonObject().get("name").getAsString().toLowerCase().contains(text)) {
                        results.getAsJsonArray("stations").add(station(e.getAsJsonObject()));
                    }
                }
                results.add("artists", new JsonArray());
                results.add("tracks", new JsonArray());
                results.add("talkShows", new JsonArray());
                body.add("results", results);
            } else if (path.startsWith("/api/v2/content/liveStations/") && parts.length == 6) {
                JsonObject st = find(parts[5]);
                if (st == null) {
                    status = 404;
                    body.add("errors", error("No such station"));
                } else {
                    JsonArray hits = new JsonArray();
                    hits.add(station(st));
                    body.add("hits", hits);
                }
            } else if (path.startsWith("/api/v2/recs/") || path.startsWith("/api/v2/profile/")) {
                // Any non-empty session id passes here as long as the profile header equals the
                // profile in the path, since this server keeps no sessions, while the real service
                // only accepts a session that belongs to a signed-in account.
                if (isEmpty(profile) || isEmpty(session) || !profile.equals(parts[4])) {
                    status = 401;
                    body.add("errors", error("Not signed in"));
                } else if (path.startsWith("/api/v2/recs/")) {
                    body.add("values", recommended(q));
                } else {
                    body.add("values", favorites(profile, parts, ex.getRequestMethod()));
                }
            } else {
                status = 404;
                body.add("errors", error("No such call"));
            }
        } catch (RuntimeException e) {
            status = 400;
            body.add("errors", error(String.valueOf(e.getMessage())));
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonArray recommended(Map<String, String> q) {
        int offset = Integer.parseInt(q.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(q.getOrDefault("limit", "100"));
        JsonArray ids = data.getAsJsonArray("recommended");
        JsonArray values = new JsonArray();
        for (int i = offset; i < ids.size() && values.size() < limit; i++) {
            JsonObject st = find(ids.get(i).getAsString());
            if (st == null) {
                continue;
            }
            JsonObject rec = new JsonObject();
            rec.addProperty("contentId", st.get("id").getAsString());
            rec.addProperty("label", st.get("name").getAsString());
            rec.addProperty("subLabel", st.get("description").getAsString());
            rec.addProperty("type", "LIVE");
            rec.addProperty("imagePath", apiBase() + "/logos/" + st.get("id").getAsString() + ".png");
            values.add(rec);
        }
        return values;
    }

    /** The profile's favourites after the call: /favorites lists, /favorites/station/TYPE/ID[/delete] changes. */
    private JsonArray favorites(String profile, String[] parts, String method) {
        synchronized (favorites) {
            Map<String, String> mine = favorites.computeIfAbsent(profile, p -> new LinkedHashMap<>());
            if (parts.length >= 9 && "station".equals(parts[6]) && "POST".equals(method)) {
                if (find(parts[8]) == null) {
                    throw new IllegalArgumentException("No such station");
                }
                if (parts.length == 10 && "delete".equals(parts[9])) {
                    mine.remove(parts[8]);
                } else {
                    mine.put(parts[8], parts[7]);
                }
            }
            JsonArray values = new JsonArray();
            for (Map.Entry<String, String> e : mine.entrySet()) {
                JsonObject fav = new JsonObject();
                fav.addProperty("id", e.getKey());
                fav.addProperty("name", find(e.getKey()).get("name").getAsString());
                fav.addProperty("type", e.getValue());
                fav.addProperty("stationType", e.getValue());
                values.add(fav);
            }
            return values;
        }
    }

    private JsonObject find(String id) {
        for (JsonElement e : data.getAsJsonArray("stations")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A live station as the service answers it. */
    private JsonObject station(JsonObject st) {
        JsonObject o = new JsonObject();
        o.addProperty("id", st.get("id").getAsString());
        o.addProperty("name", st.get("name").getAsString());
        o.addProperty("description", st.get("description").getAsString());
        o.addProperty("responseType", "LIVE");
        o.addProperty("logo", apiBase() + "/logos/" + st.get("id").getAsString() + ".png");
        JsonObject streams = new JsonObject();
        streams.addProperty("shoutcast_stream", apiBase() + st.get("stream").getAsString());
        o.add("streams", streams);
        return o;
    }

    private static JsonArray error(String description) {
        JsonArray errors = new JsonArray();
        JsonObject e = new JsonObject();
        e.addProperty("description", description);
        errors.add(e);
        return errors;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }
}
