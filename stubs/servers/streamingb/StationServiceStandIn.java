/* Part of StreamingServerB (stand-in for the station service's JSON API, compiled with the tests):
 * the folders and stations of catalog-b.json ("bralavio") in the shape BralaVioApi reads (an Items
 * array of "Dir" and "Station" entries). /login hands out a session token for the install
 * (EncryptedToken) with the top folders; every other call needs that token (mac) and is answered
 * from the data: a folder's entries in the window startitems..enditems (one-based), a search by the
 * words of names, and the user's favourites, which change as the app adds and removes stations.
 * The service answers under two hosts, the main one and the backup one; a test may take the main
 * one down (mainDown) to see the app turn to the backup host. */
package streamingb;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StationServiceStandIn {

    private final JsonObject data;
    private final StreamingServerB server;
    /** Token -> the install it was handed to. */
    private final Map<String, String> sessions = new LinkedHashMap<>();
    /** Install -> its favourite station ids, newest first. */
    private final Map<String, List<Long>> favorites = new LinkedHashMap<>();
    private int nextToken = 1;

    /** While set, the main host answers 503 to everything (the backup host keeps answering). */
    public volatile boolean mainDown;

    StationServiceStandIn(JsonObject data, StreamingServerB server) {
        this.data = data;
        this.server = server;
    }

    /** The favourite station ids of the install a token belongs to. */
    public synchronized List<Long> favorites(String token) {
        String dev = sessions.get(token);
        return dev == null ? new ArrayList<>() : new ArrayList<>(favoritesOf(dev));
    }

    /** The token last handed out ("" before any sign-in). */
    public synchronized String lastToken() {
        String last = "";
        for (String t : sessions.keySet()) {
            last = t;
        }
        return last;
    }

    private List<Long> favoritesOf(String dev) {
        List<Long> list = favorites.get(dev);
        if (list == null) {
            list = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("favorites")) {
                list.add(e.getAsLong());
            }
            favorites.put(dev, list);
        }
        return list;
    }

    synchronized StreamingServerB.Response handle(StreamingServerB.Request r, String path, boolean backup) {
        if (mainDown && !backup) {
            return new StreamingServerB.Response(503, "{\"status\":\"error\",\"message\":\"unavailable\"}");
        }
        if ("/login".equals(path)) {
            String dev = r.param("dev");
            if (dev.isEmpty()) {
                return error(400, "no device");
            }
            String token = "bv-token-" + (nextToken++);
            sessions.put(token, dev);
            JsonObject o = list(folderEntries(data.getAsJsonArray("top")), 1, Integer.MAX_VALUE);
            o.addProperty("EncryptedToken", token);
            return ok(o);
        }
        String dev = sessions.get(r.param("mac"));
        if (dev == null) {
            return error(401, "unknown session");
        }
        int from = Math.max(1, r.intParam("startitems", 1));
        int to = r.intParam("enditems", Integer.MAX_VALUE);
        switch (path) {
            case "/dir": {
                JsonObject folder = folder(r.param("id"));
                if (folder == null) {
                    return error(404, "no such folder");
                }
                List<JsonObject> entries = new ArrayList<>();
                if (folder.has("folders")) {
                    entries.addAll(folderEntries(folder.getAsJsonArray("folders")));
                }
                if (folder.has("stations")) {
                    for (JsonElement e : folder.getAsJsonArray("stations")) {
                        JsonObject s = station(e.getAsLong());
                        if (s != null) {
                            entries.add(stationEntry(s));
                        }
                    }
                }
                return ok(list(entries, from, to));
            }
            case "/recent": {
                List<JsonObject> entries = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("recent")) {
                    JsonObject s = station(e.getAsLong());
                    if (s != null) {
                        entries.add(stationEntry(s));
                    }
                }
                return ok(list(entries, 1, Integer.MAX_VALUE));
            }
            case "/favorites": {
                List<JsonObject> entries = new ArrayList<>();
                for (long id : favoritesOf(dev)) {
                    JsonObject s = station(id);
                    if (s != null) {
                        entries.add(stationEntry(s));
                    }
                }
                return ok(list(entries, 1, Integer.MAX_VALUE));
            }
            case "/favorites/add":
            case "/favorites/remove": {
                long id;
                try {
                    id = Long.parseLong(r.param("id"));
                } catch (NumberFormatException e) {
                    return error(400, "bad station id");
                }
                if (station(id) == null) {
                    return error(404, "no such station");
                }
                List<Long> list = favoritesOf(dev);
                list.remove(id);
                if (path.endsWith("add")) {
                    list.add(0, id);
                }
                JsonObject o = new JsonObject();
                o.addProperty("status", "ok");
                return ok(o);
            }
            case "/search": {
                String[] words = r.param("search").toLowerCase(Locale.ROOT).trim().split("\\s+");
                List<JsonObject> entries = new ArrayList<>();
                for (JsonElement e : data.getAsJsonArray("folders")) {
                    JsonObject f = e.getAsJsonObject();
                    if (matches(f.get("title").getAsString(), words)) {
                        entries.add(folderEntry(f));
                    }
                }
                for (JsonElement e : data.getAsJsonArray("stations")) {
                    JsonObject s = e.getAsJsonObject();
                    if (matches(s.get("name").getAsString(), words)) {
                        entries.add(stationEntry(s));
                    }
                }
                return ok(list(entries, from, to));
            }
            default:
                return error(404, "Not found");
        }
    }

    private static boolean matches(String text, String[] words) {
        String t = text.toLowerCase(Locale.ROOT);
        for (String w : words) {
            if (w.isEmpty() || !t.contains(w)) {
                return false;
            }
        }
        return words.length > 0;
    }

    private JsonObject folder(String id) {
        for (JsonElement e : data.getAsJsonArray("folders")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject station(long id) {
        for (JsonElement e : data.getAsJsonArray("stations")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private List<JsonObject> folderEntries(JsonArray ids) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement e : ids) {
            JsonObject f = folder(e.getAsString());
            if (f != null) {
                entries.add(folderEntry(f));
            }
        }
        return entries;
    }

    /** A folder as the service lists it: where its entries are read, on both hosts. */
    private JsonObject folderEntry(JsonObject f) {
        String id = f.get("id").getAsString();
        String query = "favorites".equals(id) ? "/favorites?list=1" : "recent".equals(id) ? "/recent?list=1" : "/dir?id=" + id;
        JsonObject o = new JsonObject();
        o.addProperty("ItemType", "Dir");
        o.addProperty("Title", f.get("title").getAsString());
        o.addProperty("UrlDir", server.bralaVioBase() + query);
        o.addProperty("UrlDirBackUp", server.bralaVioBackupBase() + query);
        return o;
    }

    private JsonObject stationEntry(JsonObject s) {
        long id = s.get("id").getAsLong();
        JsonObject o = new JsonObject();
        o.addProperty("ItemType", "Station");
        o.addProperty("StationId", id);
        o.addProperty("StationName", s.get("name").getAsString());
        o.addProperty("StationDesc", s.get("description").getAsString());
        o.addProperty("StationFormat", s.get("format").getAsString());
        o.addProperty("StationUrl", server.baseUrl() + "/streams/bralavio-" + id + ".mp3");
        o.addProperty("image", server.imageUrl("/images/station-" + id + ".png"));
        return o;
    }

    /** Entries from..to (one-based, both included) with the total count. */
    private static JsonObject list(List<JsonObject> entries, int from, int to) {
        JsonArray items = new JsonArray();
        for (int i = from - 1; i < entries.size() && i < to; i++) {
            items.add(entries.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("ItemCount", entries.size());
        o.add("Items", items);
        return o;
    }

    private static StreamingServerB.Response ok(JsonObject o) {
        return new StreamingServerB.Response(200, o.toString());
    }

    private static StreamingServerB.Response error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("message", message);
        return new StreamingServerB.Response(status, o.toString());
    }
}
