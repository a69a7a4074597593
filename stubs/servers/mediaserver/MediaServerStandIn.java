/* Stand-in for a media server on the local network (compiled with the tests): the music library
 * API the media-server pages read (JSON under "MediaContainer"): /library/sections (the libraries,
 * as Directory entries), /library/sections/<key>/all (a library's artists), /library/metadata/<id>/children
 * (an artist's albums, an album's tracks with their media part) and /hubs (a "Recently Added" hub
 * of albums). Every answer is computed from the tracks a test adds (addTrack). When made with a
 * token, every call must carry it (X-Plex-Token, query or header), else 401.
 * Start: new MediaServerStandIn(null).start(); the app reads it as the chosen server
 * (PlexPlayState.currentItem with baseUrl = baseUrl()). */
package mediaserver;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MediaServerStandIn {

    /** A library entry: an artist, an album (parent = artist) or a track (parent = album). */
    private static class Entry {
        final int id;
        final String type;
        final String title;
        final Entry parent;
        final long duration;
        final List<Entry> children = new ArrayList<>();

        Entry(int id, String type, String title, Entry parent, long duration) {
            this.id = id;
            this.type = type;
            this.title = title;
            this.parent = parent;
            this.duration = duration;
        }
    }

    private final String token;
    private final Map<String, Entry> artists = new LinkedHashMap<>();
    private final Map<Integer, Entry> entries = new LinkedHashMap<>();
    private final List<Entry> recentAlbums = new ArrayList<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private int nextId = 100;

    public MediaServerStandIn(String token) {
        this.token = token;
    }

    /** Adds a track to the music library (section 1), making its artist and album as needed. */
    public synchronized MediaServerStandIn addTrack(String artist, String album, String title, long durationMs) {
        Entry a = artists.get(artist);
        if (a == null) {
            a = put(new Entry(nextId++, "artist", artist, null, 0));
            artists.put(artist, a);
        }
        Entry al = null;
        for (Entry e : a.children) {
            if (e.title.equals(album)) {
                al = e;
            }
        }
        if (al == null) {
            al = put(new Entry(nextId++, "album", album, a, 0));
            a.children.add(al);
            recentAlbums.add(0, al);
        }
        al.children.add(put(new Entry(nextId++, "track", title, al, durationMs)));
        return this;
    }

    private Entry put(Entry e) {
        entries.put(e.id, e);
        return e;
    }

    public MediaServerStandIn start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The paths asked so far (with their query). */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        requests.add(path + (query == null ? "" : "?" + query));
        int status = 200;
        JsonObject body;
        if (token != null && !token.equals(param(query, "X-Plex-Token")) && !token.equals(ex.getRequestHeaders().getFirst("X-Plex-Token"))) {
            status = 401;
            body = error("unauthorized");
        } else if (!"GET".equals(ex.getRequestMethod())) {
            status = 405;
            body = error("method not allowed");
        } else {
            synchronized (this) {
                body = answer(path);
            }
            if (body == null) {
                status = 404;
                body = error("not found");
            }
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String path) {
        JsonObject container = new JsonObject();
        if (path.equals("/library/sections")) {
            JsonArray dirs = new JsonArray();
            JsonObject music = new JsonObject();
            // Only this one library, with key 1, is ever listed, and only /library/sections/1/all
            // is answered, whereas a real media server lists the libraries it holds under their
            // own keys.
            music.addProperty("key", "1");
            music.addProperty("title", "Music");
            music.addProperty("type", "artist");
            dirs.add(music);
            container.addProperty("size", dirs.size());
            container.add("Directory", dirs);
        } else if (path.equals("/library/sections/1/all")) {
            container.add("Metadata", metadata(new ArrayList<>(artists.values())));
        } else if (path.matches("/library/metadata/\\d+/children")) {
            Entry e = entries.get(Integer.parseInt(path.split("/")[3]));
            if (e == null || e.type.equals("track")) {
                return null;
            }
            container.addProperty("title1", e.title);
            container.add("Metadata", metadata(e.children));
        } else if (path.equals("/hubs")) {
            JsonArray hubs = new JsonArray();
            JsonObject hub = new JsonObject();
            hub.addProperty("title", "Recently Added");
            hub.addProperty("type", "album");
            hub.add("Metadata", metadata(recentAlbums));
            hubs.add(hub);
            container.addProperty("identifier", "com.plexapp.plugins.library");
            container.add("Hub", hubs);
        } else {
            return null;
        }
        JsonObject root = new JsonObject();
        root.add("MediaContainer", container);
        return root;
    }

    private static JsonArray metadata(List<Entry> list) {
        JsonArray out = new JsonArray();
        for (Entry e : list) {
            JsonObject o = new JsonObject();
            o.addProperty("ratingKey", String.valueOf(e.id));
            o.addProperty("key", e.type.equals("track") ? "/library/metadata/" + e.id : "/library/metadata/" + e.id + "/children");
            o.addProperty("type", e.type);
            o.addProperty("title", e.title);
            // The thumb and part keys point at paths that answer() does not serve, so fetching
            // them gets 404 here, unlike a real media server, which returns the image and the
            // media file.
            o.addProperty("thumb", "/library/metadata/" + e.id + "/thumb");
            if (e.parent != null) {
                o.addProperty("parentKey", "/library/metadata/" + e.parent.id);
                o.addProperty("parentTitle", e.parent.title);
                if (e.parent.parent != null) {
                    o.addProperty("grandparentKey", "/library/metadata/" + e.parent.parent.id);
                    o.addProperty("grandparentTitle", e.parent.parent.title);
                }
            }
            if (e.type.equals("track")) {
                o.addProperty("duration", e.duration);
                JsonObject part = new JsonObject();
                part.addProperty("key", "/library/parts/" + e.id + "/file.mp3");
                JsonArray parts = new JsonArray();
                parts.add(part);
                JsonObject media = new JsonObject();
                media.add("Part", parts);
                JsonArray medias = new JsonArray();
                medias.add(media);
                o.add("Media", medias);
            }
            out.add(o);
        }
        return out;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private static String param(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
