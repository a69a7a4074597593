/* Stand-in for the streaming services' web APIs (compiled with the tests): the Deezer catalogue
 * API the first Deezer pages browse (under /deezer), computed from the "deezer" part of
 * catalog.json. Every answer is an entry {"id", "title", "url", "type", "content": {"entries",
 * "pagination", "collection"}, ...}; each entry carries its own url (its page) and actions
 * (favourite add/remove, add to playlist), an error is {"message": ...}. Calls need the app's
 * signed "Authorization: Basic ..." header. Favourites are kept in memory. The newer Deezer pages
 * (under /deezer2) are the same catalogue as DeezerResult nodes: see handle2. */
package streaming;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DeezerApi {

    private final Map<String, JsonObject> artists = new LinkedHashMap<>();
    private final Map<String, JsonObject> albums = new LinkedHashMap<>();
    private final Map<String, JsonObject> tracks = new LinkedHashMap<>();
    private final Map<String, JsonObject> playlists = new LinkedHashMap<>();
    /** The favourites by kind ("tracks", "albums", "artists", "playlists"). */
    final Map<String, List<String>> favorites = new LinkedHashMap<>();
    private final StreamingServer server;

    DeezerApi(JsonObject data, StreamingServer server) {
        this.server = server;
        index(data.getAsJsonArray("artists"), artists);
        index(data.getAsJsonArray("albums"), albums);
        index(data.getAsJsonArray("tracks"), tracks);
        for (JsonElement e : data.getAsJsonArray("playlists")) {
            playlists.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject().deepCopy());
        }
        JsonObject fav = data.getAsJsonObject("user").getAsJsonObject("favorites");
        for (String kind : fav.keySet()) {
            List<String> ids = new ArrayList<>();
            for (JsonElement id : fav.getAsJsonArray(kind)) {
                ids.add(id.getAsString());
            }
            favorites.put(kind, ids);
        }
    }

    private static void index(JsonArray list, Map<String, JsonObject> into) {
        for (JsonElement e : list) {
            into.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
    }

    private String base() {
        return server.baseUrl() + "/deezer";
    }

    StreamingServer.Response handle(StreamingServer.Request r, String path) {
        String auth = r.header("Authorization");
        if (auth == null || !auth.startsWith("Basic ") || auth.length() <= 6) {
            return error("Invalid or missing authorization");
        }
        String[] p = path.substring(1).split("/");
        switch (p[0]) {
            case "home":
                return ok(home());
            case "library":
                return p.length == 1 ? ok(library()) : libraryList(r, p[1]);
            case "charts":
                return ok(p.length > 1 ? list("charts.tracks", "Top Tracks", "/charts/tracks", new ArrayList<>(tracks.keySet()), "tracks", r) : charts());
            case "album":
                return p.length > 1 && albums.containsKey(p[1]) ? ok(albumPage(p[1], r)) : error("Album not found");
            case "artist":
                return p.length > 1 && artists.containsKey(p[1]) ? ok(artistPage(p[1], r)) : error("Artist not found");
            case "playlist":
                return p.length > 1 && playlists.containsKey(p[1])
                        ? ok(list("playlist." + p[1], playlists.get(p[1]).get("title").getAsString(), "/playlist/" + p[1],
                        ids(playlists.get(p[1]).getAsJsonArray("tracks")), "tracks", r))
                        : error("Playlist not found");
            case "search":
                return search(r);
            case "favorites":
                return favorite(r, p.length > 1 ? p[1] : "");
            case "playlists":
                return addToPlaylist(r);
            default:
                return error("Unknown page");
        }
    }

    /**
     * The newer Deezer pages (under /deezer2, read as DeezerResult): a node {"id", "type", "title",
     * "url"} with its "items"; the home page lists the playlists and albums, each of those its
     * tracks. Calls need "Authorization: Bearer ..." (the speaker's Deezer2 account token).
     */
    StreamingServer.Response handle2(StreamingServer.Request r, String path) {
        String auth = r.header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= 7) {
            return new StreamingServer.Response(401, "{\"title\":\"Deezer\",\"description\":\"Not signed in\"}");
        }
        String[] p = path.substring(1).split("/");
        JsonObject page;
        List<String> ids = new ArrayList<>();
        if (p[0].equals("home")) {
            page = node("home", "page", "Deezer", "/home");
            JsonArray items = new JsonArray();
            playlists.forEach((id, pl) -> items.add(node(id, "playlist", pl.get("title").getAsString(), "/playlist/" + id)));
            albums.forEach((id, al) -> items.add(node(id, "album", al.get("title").getAsString(), "/album/" + id)));
            page.add("items", items);
            return ok(page);
        } else if (p[0].equals("playlist") && p.length > 1 && playlists.containsKey(p[1])) {
            page = node(p[1], "playlist", playlists.get(p[1]).get("title").getAsString(), "/playlist/" + p[1]);
            ids = ids(playlists.get(p[1]).getAsJsonArray("tracks"));
        } else if (p[0].equals("album") && p.length > 1 && albums.containsKey(p[1])) {
            page = node(p[1], "album", albums.get(p[1]).get("title").getAsString(), "/album/" + p[1]);
            for (JsonObject t : tracks.values()) {
                if (t.get("album").getAsString().equals(p[1])) {
                    ids.add(t.get("id").getAsString());
                }
            }
        } else {
            return new StreamingServer.Response(404, "{\"title\":\"Deezer\",\"description\":\"Not found\"}");
        }
        JsonArray items = new JsonArray();
        for (String id : ids) {
            JsonObject src = tracks.get(id);
            String album = src.get("album").getAsString();
            JsonObject t = node(id, "track", src.get("title").getAsString(), "/album/" + album);
            t.addProperty("duration", src.get("duration").getAsInt());
            t.add("album", node(album, "album", albums.get(album).get("title").getAsString(), "/album/" + album));
            String artist = albums.get(album).get("artist").getAsString();
            t.add("artist", node(artist, "artist", artists.get(artist).get("title").getAsString(), "/artist/" + artist));
            items.add(t);
        }
        page.add("items", items);
        page.addProperty("total", items.size());
        return ok(page);
    }

    private JsonObject node(String id, String type, String title, String path) {
        JsonObject n = new JsonObject();
        n.addProperty("id", id);
        n.addProperty("type", type);
        n.addProperty("title", title);
        n.addProperty("url", server.baseUrl() + "/deezer2" + path);
        return n;
    }

    // ---- pages ----

    private JsonObject home() {
        JsonObject home = entry("home", "Deezer", "/home", "page");
        JsonArray entries = new JsonArray();
        entries.add(entry("home.library", "My library", "/library", "page"));
        entries.add(entry("home.charts", "Charts", "/charts", "page"));
        JsonObject search = entry("home.search", "Search", "/search", "search");
        JsonArray fields = new JsonArray();
        JsonObject q = new JsonObject();
        q.addProperty("id", "q");
        q.addProperty("title", "Search");
        q.addProperty("type", "text");
        q.addProperty("required", true);
        fields.add(q);
        search.add("fields", fields);
        entries.add(search);
        home.add("content", content(entries, null, entries.size(), 0, entries.size()));
        return home;
    }

    /** The charts page: its sections (the top tracks), each a page of its own. */
    private JsonObject charts() {
        JsonObject charts = entry("charts", "Charts", "/charts", "page");
        JsonArray entries = new JsonArray();
        entries.add(entry("charts.tracks", "Top Tracks", "/charts/tracks", "page"));
        charts.add("content", content(entries, null, entries.size(), 0, entries.size()));
        return charts;
    }

    private JsonObject library() {
        JsonObject lib = entry("library", "My library", "/library", "page");
        JsonArray entries = new JsonArray();
        entries.add(entry("library.tracks", "Favourite tracks", "/library/tracks", "page"));
        entries.add(entry("library.playlists", "Playlists", "/library/playlists", "page"));
        entries.add(entry("library.albums", "Albums", "/library/albums", "page"));
        entries.add(entry("library.artists", "Artists", "/library/artists", "page"));
        lib.add("content", content(entries, null, entries.size(), 0, entries.size()));
        return lib;
    }

    private StreamingServer.Response libraryList(StreamingServer.Request r, String kind) {
        List<String> ids = favorites.get(kind);
        if (ids == null) {
            return error("Unknown library list");
        }
        return ok(list("library." + kind, "My " + kind, "/library/" + kind, ids, kind, r));
    }

    private JsonObject albumPage(String id, StreamingServer.Request r) {
        List<String> ids = new ArrayList<>();
        for (JsonObject t : tracks.values()) {
            if (t.get("album").getAsString().equals(id)) {
                ids.add(t.get("id").getAsString());
            }
        }
        JsonObject page = list("album." + id, albums.get(id).get("title").getAsString(), "/album/" + id, ids, "tracks", r);
        JsonObject album = albumEntry(id);
        page.add("artist", album.get("artist"));
        page.add("images", album.get("images"));
        page.addProperty("release", album.get("release").getAsInt());
        page.add("actions", album.get("actions"));
        return page;
    }

    private JsonObject artistPage(String id, StreamingServer.Request r) {
        List<String> ids = new ArrayList<>();
        for (JsonObject a : albums.values()) {
            if (a.get("artist").getAsString().equals(id)) {
                ids.add(a.get("id").getAsString());
            }
        }
        JsonObject page = list("artist." + id, artists.get(id).get("title").getAsString(), "/artist/" + id, ids, "albums", r);
        page.add("images", images("artist", id));
        page.add("actions", actions("artists", id));
        return page;
    }

    private StreamingServer.Response search(StreamingServer.Request r) {
        String q = r.query.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim();
        if (q.isEmpty()) {
            return error("Empty query");
        }
        JsonArray entries = new JsonArray();
        for (String id : artists.keySet()) {
            if (artists.get(id).get("title").getAsString().toLowerCase(Locale.ROOT).contains(q)) {
                entries.add(artistEntry(id));
            }
        }
        for (String id : albums.keySet()) {
            if (albums.get(id).get("title").getAsString().toLowerCase(Locale.ROOT).contains(q)) {
                entries.add(albumEntry(id));
            }
        }
        for (String id : tracks.keySet()) {
            if (tracks.get(id).get("title").getAsString().toLowerCase(Locale.ROOT).contains(q)) {
                entries.add(trackEntry(id));
            }
        }
        JsonObject page = entry("search", "Search: " + q, "/search?q=" + enc(q), "page");
        page.add("content", content(entries, null, entries.size(), 0, entries.size()));
        return ok(page);
    }

    private StreamingServer.Response favorite(StreamingServer.Request r, String op) {
        String kind = r.query.getOrDefault("type", "");
        String id = r.query.getOrDefault("id", "");
        List<String> ids = favorites.get(kind);
        if (ids == null || !exists(kind, id)) {
            return error("Nothing to change");
        }
        if ("add".equals(op)) {
            if (!ids.contains(id)) {
                ids.add(0, id);
            }
            return ok(entry("favorite.added", "Added to your favourites", "/library/" + kind, "text"));
        } else if ("remove".equals(op)) {
            ids.remove(id);
            return ok(entry("favorite.removed", "Removed from your favourites", "/library/" + kind, "text"));
        }
        return error("Unknown action");
    }

    private StreamingServer.Response addToPlaylist(StreamingServer.Request r) {
        String track = r.query.getOrDefault("track", "");
        String playlist = r.query.containsKey("playlist") ? r.query.get("playlist") : r.form.getOrDefault("playlist", "");
        if (!tracks.containsKey(track) || !playlists.containsKey(playlist)) {
            return error("Choose a playlist");
        }
        playlists.get(playlist).getAsJsonArray("tracks").add(track);
        return ok(entry("playlist.added", "Added to " + playlists.get(playlist).get("title").getAsString(), "/playlist/" + playlist, "text"));
    }

    // ---- entries ----

    /** A page listing ids of one kind, offset/limit from the query (25 when none). */
    private JsonObject list(String id, String title, String path, List<String> ids, String kind, StreamingServer.Request r) {
        int offset = Math.max(r.intParam("offset", 0), 0);
        int limit = r.intParam("limit", 25);
        if (limit <= 0) {
            limit = 25;
        }
        JsonArray entries = new JsonArray();
        for (int i = offset; i < ids.size() && i < offset + limit; i++) {
            entries.add(kindEntry(kind, ids.get(i)));
        }
        String sep = path.contains("?") ? "&" : "?";
        String next = offset + limit < ids.size() ? base() + path + sep + "offset=" + (offset + limit) + "&limit=" + limit : "";
        JsonObject page = entry(id, title, path, "page");
        page.add("content", content(entries, next, ids.size(), offset, limit));
        page.addProperty("tracks", "tracks".equals(kind) ? ids.size() : 0);
        return page;
    }

    private JsonElement kindEntry(String kind, String id) {
        switch (kind) {
            case "albums":
                return albumEntry(id);
            case "artists":
                return artistEntry(id);
            case "playlists":
                return playlistEntry(id);
            default:
                return trackEntry(id);
        }
    }

    JsonObject trackEntry(String id) {
        JsonObject src = tracks.get(id);
        String album = src.get("album").getAsString();
        JsonObject t = entry(id, src.get("title").getAsString(), "/album/" + album, "track");
        t.addProperty("duration", src.get("duration").getAsInt());
        t.add("artist", artistEntry(albums.get(album).get("artist").getAsString()));
        JsonObject a = entry(album, albums.get(album).get("title").getAsString(), "/album/" + album, "album");
        a.add("images", images("album", album));
        t.add("album", a);
        t.add("images", images("album", album));
        JsonArray streams = new JsonArray();
        JsonObject stream = new JsonObject();
        stream.addProperty("id", id);
        stream.addProperty("type", "stream");
        stream.addProperty("url", base() + "/stream/" + id);
        streams.add(stream);
        t.add("streams", streams);
        JsonArray actions = actions("tracks", id);
        JsonObject add = entry("playlist.add", "Add to a playlist", "/playlists/add?track=" + id, "form");
        JsonArray fields = new JsonArray();
        JsonObject field = new JsonObject();
        field.addProperty("id", "playlist");
        field.addProperty("type", "select");
        field.addProperty("required", true);
        JsonObject options = new JsonObject();
        for (String pl : playlists.keySet()) {
            options.addProperty(pl, playlists.get(pl).get("title").getAsString());
        }
        field.add("options", options);
        fields.add(field);
        add.add("fields", fields);
        actions.add(add);
        t.add("actions", actions);
        return t;
    }

    JsonObject albumEntry(String id) {
        JsonObject src = albums.get(id);
        JsonObject a = entry(id, src.get("title").getAsString(), "/album/" + id, "album");
        a.addProperty("release", src.get("release").getAsInt());
        int count = 0;
        for (JsonObject t : tracks.values()) {
            if (t.get("album").getAsString().equals(id)) {
                count++;
            }
        }
        a.addProperty("tracks", count);
        a.add("artist", artistEntry(src.get("artist").getAsString()));
        a.add("images", images("album", id));
        a.add("actions", actions("albums", id));
        return a;
    }

    JsonObject artistEntry(String id) {
        JsonObject a = entry(id, artists.get(id).get("title").getAsString(), "/artist/" + id, "artist");
        a.add("images", images("artist", id));
        return a;
    }

    JsonObject playlistEntry(String id) {
        JsonObject src = playlists.get(id);
        JsonObject p = entry(id, src.get("title").getAsString(), "/playlist/" + id, "playlist");
        p.addProperty("tracks", src.getAsJsonArray("tracks").size());
        p.add("images", images("playlist", id));
        p.add("actions", actions("playlists", id));
        return p;
    }

    /** The favourite action of an item: add, or remove when it is a favourite. */
    private JsonArray actions(String kind, String id) {
        JsonArray actions = new JsonArray();
        boolean favourite = favorites.get(kind).contains(id);
        String op = favourite ? "remove" : "add";
        actions.add(entry("favorite." + op, favourite ? "Remove from favourites" : "Add to favourites",
                "/favorites/" + op + "?type=" + kind + "&id=" + id, "action"));
        return actions;
    }

    private JsonArray images(String kind, String id) {
        JsonArray images = new JsonArray();
        for (int size : new int[]{120, 500}) {
            JsonObject image = new JsonObject();
            image.addProperty("url", server.imageBase() + "/deezer/" + kind + "/" + id + "/" + size + ".png");
            image.addProperty("width", size);
            image.addProperty("height", size);
            images.add(image);
        }
        return images;
    }

    private JsonObject entry(String id, String title, String path, String type) {
        JsonObject e = new JsonObject();
        e.addProperty("id", id);
        e.addProperty("title", title);
        e.addProperty("url", base() + path);
        e.addProperty("type", type);
        return e;
    }

    private static JsonObject content(JsonArray entries, String next, int size, int offset, int limit) {
        JsonObject c = new JsonObject();
        c.add("entries", entries);
        JsonObject pagination = new JsonObject();
        pagination.addProperty("next", next == null ? "" : next);
        pagination.addProperty("prev", "");
        c.add("pagination", pagination);
        JsonObject collection = new JsonObject();
        collection.addProperty("size", size);
        collection.addProperty("offset", offset);
        collection.addProperty("limit", limit);
        c.add("collection", collection);
        return c;
    }

    private boolean exists(String kind, String id) {
        switch (kind) {
            case "albums":
                return albums.containsKey(id);
            case "artists":
                return artists.containsKey(id);
            case "playlists":
                return playlists.containsKey(id);
            default:
                return tracks.containsKey(id);
        }
    }

    private static List<String> ids(JsonArray array) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : array) {
            ids.add(e.getAsString());
        }
        return ids;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static StreamingServer.Response ok(JsonObject json) {
        return new StreamingServer.Response(200, json.toString());
    }

    private static StreamingServer.Response error(String message) {
        JsonObject e = new JsonObject();
        e.addProperty("message", message);
        return new StreamingServer.Response(200, e.toString());
    }
}
