/* Part of StreamingServerB (stand-in for the catalogue service's API, compiled with the tests):
 * the v1 API (lists as JSON arrays, in the shapes the app's rhapsody.JsonParser reads) and the
 * v2.2 API (objects with a list per kind, a meta block with the next page, as TorrariaApi reads
 * them), computed from catalog-b.json: top and new albums, artists and tracks, genres and tags,
 * posts, stations, playlists, search, and the user's favourites, library and playlists (/me/...,
 * which need a bearer token and change as the app edits them). */
package streamingb;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TorrariaStandIn {

    private final JsonObject data;
    private final StreamingServerB server;
    private final List<String> favorites = new ArrayList<>();
    private final Map<String, List<String>> library = new LinkedHashMap<>();
    private final List<JsonObject> playlists = new ArrayList<>();
    private int nextId = 900;

    TorrariaStandIn(JsonObject data, StreamingServerB server) {
        this.data = data;
        this.server = server;
        JsonObject user = data.getAsJsonObject("user");
        for (JsonElement e : user.getAsJsonArray("favorites")) {
            favorites.add(e.getAsString());
        }
        for (Map.Entry<String, JsonElement> e : user.getAsJsonObject("library").entrySet()) {
            List<String> ids = new ArrayList<>();
            for (JsonElement id : e.getValue().getAsJsonArray()) {
                ids.add(id.getAsString());
            }
            library.put(e.getKey(), ids);
        }
    }

    public synchronized List<String> favorites() {
        return new ArrayList<>(favorites);
    }

    public synchronized List<String> library(String kind) {
        return new ArrayList<>(library.get(kind));
    }

    synchronized StreamingServerB.Response handle(StreamingServerB.Request r, String path) {
        boolean v2 = path.startsWith("/v2.2/");
        String p = path.replaceFirst("^/v(1|2\\.2)", "");
        int limit = r.intParam("limit", 20);
        int offset = r.intParam("offset", 0);
        Matcher m;
        if (p.startsWith("/imageserver/")) {
            return new StreamingServerB.Response(200, StreamingServerB.PNG, "image/png");
        }
        if (p.startsWith("/me/")) {
            String auth = r.header("Authorization");
            if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= 7 || auth.endsWith("null")) {
                return error(401, "Unauthorized");
            }
            return me(r, p, v2, limit, offset);
        }
        if (p.equals("/albums/new") || p.equals("/albums/top") || p.equals("/albums/picks")) {
            String flag = p.endsWith("new") ? "new" : "top";
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("albums")) {
                if (p.endsWith("picks") || e.getAsJsonObject().get(flag).getAsBoolean()) {
                    list.add(album(e.getAsJsonObject(), false));
                }
            }
            return list(v2, "albums", list, offset, limit);
        }
        if (p.equals("/artists/top")) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("artists")) {
                list.add(artist(e.getAsJsonObject()));
            }
            return list(v2, "artists", list, offset, limit);
        }
        if (p.equals("/tracks/top")) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("tracks")) {
                if (e.getAsJsonObject().get("top").getAsBoolean()) {
                    list.add(track(e.getAsJsonObject()));
                }
            }
            return list(v2, "tracks", list, offset, limit);
        }
        if (p.equals("/tags/featured")) {
            JsonArray tags = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("tags")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("id", t.get("id").getAsString());
                o.addProperty("name", t.get("name").getAsString());
                JsonArray genres = new JsonArray();
                for (JsonElement g : t.getAsJsonArray("genres")) {
                    genres.add(genre(find("genres", g.getAsString())));
                }
                o.add("genres", genres);
                tags.add(o);
            }
            return new StreamingServerB.Response(200, tags.toString());
        }
        if ((m = match("/genres/([^/]+)", p)) != null) {
            JsonObject g = find("genres", m.group(1));
            return g == null ? error(404, "Not found") : ok(genre(g));
        }
        if ((m = match("/genres/([^/]+)/(albums/new|albums/top|artists/top|tracks/top|posts|stations)", p)) != null) {
            String genre = m.group(1);
            List<JsonObject> list = new ArrayList<>();
            String kind = m.group(2);
            if (kind.startsWith("albums")) {
                for (JsonElement e : data.getAsJsonArray("albums")) {
                    if (e.getAsJsonObject().get("genre").getAsString().equals(genre)
                            && e.getAsJsonObject().get(kind.endsWith("new") ? "new" : "top").getAsBoolean()) {
                        list.add(album(e.getAsJsonObject(), false));
                    }
                }
                return list(v2, "albums", list, offset, limit);
            } else if (kind.startsWith("artists")) {
                for (JsonElement e : data.getAsJsonArray("artists")) {
                    if (e.getAsJsonObject().get("genre").getAsString().equals(genre)) {
                        list.add(artist(e.getAsJsonObject()));
                    }
                }
                return list(v2, "artists", list, offset, limit);
            } else if (kind.startsWith("tracks")) {
                for (JsonElement e : data.getAsJsonArray("tracks")) {
                    JsonObject album = find("albums", e.getAsJsonObject().get("album").getAsString());
                    if (album.get("genre").getAsString().equals(genre)) {
                        list.add(track(e.getAsJsonObject()));
                    }
                }
                return list(v2, "tracks", list, offset, limit);
            } else if (kind.equals("posts")) {
                for (JsonElement e : data.getAsJsonArray("posts")) {
                    JsonObject tag = find("tags", e.getAsJsonObject().get("tag").getAsString());
                    if (tag.getAsJsonArray("genres").toString().contains("\"" + genre + "\"")) {
                        list.add(post(e.getAsJsonObject(), false));
                    }
                }
                return list(false, "posts", list, offset, limit);
            } else {
                for (JsonElement e : data.getAsJsonArray("stations")) {
                    if (e.getAsJsonObject().get("genre").getAsString().equals(genre)) {
                        list.add(station(e.getAsJsonObject()));
                    }
                }
                return list(false, "stations", list, offset, limit);
            }
        }
        if ((m = match("/artists/([^/]+)", p)) != null && !p.equals("/artists/top")) {
            JsonObject a = find("artists", m.group(1));
            return a == null ? error(404, "Not found") : ok(artist(a));
        }
        if ((m = match("/artists/([^/]+)/bio", p)) != null) {
            JsonObject a = find("artists", m.group(1));
            return a == null ? error(404, "Not found")
                    : new StreamingServerB.Response(200, a.get("name").getAsString() + " plays " + a.get("genre").getAsString() + ".");
        }
        if ((m = match("/artists/([^/]+)/similar", p)) != null) {
            JsonObject a = find("artists", m.group(1));
            if (a == null) {
                return error(404, "Not found");
            }
            JsonArray related = new JsonArray();
            for (JsonElement id : a.getAsJsonArray("similar")) {
                related.add(artist(find("artists", id.getAsString())));
            }
            JsonObject o = new JsonObject();
            o.add("contemporaries", related);
            o.add("followers", new JsonArray());
            o.add("influencers", new JsonArray());
            o.add("related", related);
            return ok(o);
        }
        if ((m = match("/artists/([^/]+)/(albums|tracks)/top", p)) != null) {
            List<JsonObject> list = new ArrayList<>();
            boolean albums = m.group(2).equals("albums");
            for (JsonElement e : data.getAsJsonArray(albums ? "albums" : "tracks")) {
                JsonObject o = e.getAsJsonObject();
                String artist = albums ? o.get("artist").getAsString()
                        : find("albums", o.get("album").getAsString()).get("artist").getAsString();
                if (artist.equals(m.group(1))) {
                    list.add(albums ? album(o, false) : track(o));
                }
            }
            return list(v2, m.group(2), list, offset, limit);
        }
        if ((m = match("/albums/([^/]+)", p)) != null) {
            JsonObject a = find("albums", m.group(1));
            return a == null ? error(404, "Not found") : ok(album(a, true));
        }
        if ((m = match("/albums/([^/]+)/tracks", p)) != null) {
            return list(v2, "tracks", tracksOf(m.group(1)), offset, limit);
        }
        if ((m = match("/tracks/([^/]+)", p)) != null) {
            JsonObject t = find("tracks", m.group(1));
            return t == null ? error(404, "Not found") : ok(track(t));
        }
        if (p.equals("/posts")) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("posts")) {
                list.add(post(e.getAsJsonObject(), false));
            }
            return list(false, "posts", list, offset, limit);
        }
        if ((m = match("/posts/([^/]+)", p)) != null) {
            JsonObject post = find("posts", m.group(1));
            return post == null ? error(404, "Not found") : ok(post(post, true));
        }
        if ((m = match("/tags/([^/]+)/playlists", p)) != null) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("playlists")) {
                if (e.getAsJsonObject().getAsJsonArray("tags").toString().contains("\"" + m.group(1) + "\"")) {
                    list.add(playlist(e.getAsJsonObject()));
                }
            }
            return list(v2, "playlists", list, offset, limit);
        }
        if ((m = match("/(playlists|stations)/([^/]+)/tracks", p)) != null) {
            List<JsonObject> list = new ArrayList<>();
            if (m.group(1).equals("playlists")) {
                JsonObject pl = find("playlists", m.group(2));
                if (pl == null) {
                    return error(404, "Not found");
                }
                for (JsonElement id : pl.getAsJsonArray("tracks")) {
                    list.add(track(find("tracks", id.getAsString())));
                }
            } else {
                JsonObject st = find("stations", m.group(2));
                if (st == null) {
                    return error(404, "Not found");
                }
                for (JsonElement e : data.getAsJsonArray("tracks")) {
                    if (find("albums", e.getAsJsonObject().get("album").getAsString()).get("genre").getAsString()
                            .equals(st.get("genre").getAsString())) {
                        list.add(track(e.getAsJsonObject()));
                    }
                }
            }
            return list(v2, "tracks", list, offset, limit);
        }
        if (p.equals("/search")) {
            String q = r.param("q").toLowerCase(Locale.ROOT);
            String type = r.param("type");
            List<JsonObject> list = new ArrayList<>();
            String kind = type.equals("artist") ? "artists" : type.equals("album") ? "albums" : type.equals("playlist") ? "playlists" : "tracks";
            for (JsonElement e : data.getAsJsonArray(kind)) {
                JsonObject o = e.getAsJsonObject();
                if (!q.isEmpty() && o.get("name").getAsString().toLowerCase(Locale.ROOT).contains(q)) {
                    list.add(kind.equals("artists") ? artist(o) : kind.equals("albums") ? album(o, false)
                            : kind.equals("playlists") ? playlist(o) : track(o));
                }
            }
            return list(false, kind, list, 0, limit);
        }
        return error(404, "Not found");
    }

    private StreamingServerB.Response me(StreamingServerB.Request r, String p, boolean v2, int limit, int offset) {
        Matcher m;
        String method = r.method;
        if (p.equals("/me/favorites") || (m = match("/me/favorites/([^/]+)", p)) != null && !p.endsWith("/status")) {
            if (method.equals("GET")) {
                List<JsonObject> list = new ArrayList<>();
                for (String id : favorites) {
                    list.add(track(find("tracks", id)));
                }
                return list(v2, "tracks", list, offset, limit);
            }
            String id = p.equals("/me/favorites") ? formId(r) : p.substring("/me/favorites/".length());
            favorites.remove(id);
            if (method.equals("POST") || method.equals("PUT")) {
                favorites.add(0, id);
            }
            return ok(new JsonObject());
        }
        if (p.equals("/me/favorites/status")) {
            JsonArray status = new JsonArray();
            for (String id : r.param("ids").split(",")) {
                JsonObject o = new JsonObject();
                o.addProperty("id", id);
                o.addProperty("isFavorite", favorites.contains(id));
                status.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("status", status);
            return ok(o);
        }
        if ((m = match("/me/library/(tracks|albums|artists)(/([^/]+))?", p)) != null || (m = match("/me/(stations)(/([^/]+))?", p)) != null) {
            String kind = m.group(1);
            List<String> ids = library.computeIfAbsent(kind, k -> new ArrayList<>());
            if (method.equals("GET") && m.group(3) == null) {
                List<JsonObject> list = new ArrayList<>();
                for (String id : ids) {
                    JsonObject o = find(kind.equals("artists") ? "artists" : kind, id);
                    if (o != null) {
                        list.add(kind.equals("tracks") ? track(o) : kind.equals("albums") ? album(o, false)
                                : kind.equals("stations") ? station(o) : artist(o));
                    }
                }
                return list(v2, kind, list, offset, limit);
            }
            String id = m.group(3) != null ? m.group(3) : formId(r);
            ids.remove(id);
            if (!method.equals("DELETE")) {
                ids.add(0, id);
            }
            return ok(new JsonObject());
        }
        if ((m = match("/me/library/albums/([^/]+)/tracks", p)) != null) {
            return list(v2, "tracks", tracksOf(m.group(1)), offset, limit);
        }
        if (p.equals("/me/listens")) {
            return list(v2, "tracks", new ArrayList<>(), offset, limit);
        }
        if (p.equals("/me/playlists") || p.equals("/me/library/playlists")) {
            if (method.equals("GET")) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject pl : playlists) {
                    list.add(playlist(pl));
                }
                return list(v2, "playlists", list, offset, limit);
            }
            JsonObject pl = new JsonObject();
            pl.addProperty("id", "mp." + nextId++);
            String name = StreamingServerB.parseForm(r.body).getOrDefault("name", r.param("name"));
            pl.addProperty("name", name);
            pl.addProperty("description", "");
            pl.add("tracks", new JsonArray());
            pl.add("tags", new JsonArray());
            playlists.add(pl);
            return ok(playlist(pl));
        }
        if ((m = match("/me/(?:library/)?playlists/([^/]+)(/tracks)?", p)) != null) {
            JsonObject pl = null;
            for (JsonObject o : playlists) {
                if (o.get("id").getAsString().equals(m.group(1))) {
                    pl = o;
                }
            }
            if (pl == null) {
                return error(404, "Not found");
            }
            if (method.equals("DELETE") && m.group(2) == null) {
                playlists.remove(pl);
                return ok(new JsonObject());
            }
            if (method.equals("GET")) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement id : pl.getAsJsonArray("tracks")) {
                    list.add(track(find("tracks", id.getAsString())));
                }
                return list(v2, "tracks", list, offset, limit);
            }
            JsonArray ids = new JsonArray();
            Matcher idm = Pattern.compile("Tra\\.[0-9]+").matcher(r.body + "&" + r.query);
            while (idm.find()) {
                ids.add(idm.group());
            }
            if (method.equals("PUT")) {
                pl.add("tracks", ids);
            } else if (method.equals("POST")) {
                pl.getAsJsonArray("tracks").addAll(ids);
            } else {
                pl.add("tracks", new JsonArray());
            }
            return ok(playlist(pl));
        }
        return error(404, "Not found");
    }

    private static String formId(StreamingServerB.Request r) {
        String id = StreamingServerB.parseForm(r.body).get("id");
        if (id == null) {
            Matcher m = Pattern.compile("\"id\"\\s*:\\s*\"([^\"]+)\"").matcher(r.body);
            id = m.find() ? m.group(1) : r.param("id");
        }
        return id;
    }

    private List<JsonObject> tracksOf(String albumId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("tracks")) {
            if (e.getAsJsonObject().get("album").getAsString().equals(albumId)) {
                list.add(track(e.getAsJsonObject()));
            }
        }
        return list;
    }

    private JsonObject artist(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.get("id").getAsString());
        o.addProperty("name", a.get("name").getAsString());
        o.add("genre", genre(find("genres", a.get("genre").getAsString())));
        return o;
    }

    private JsonObject album(JsonObject a, boolean withTracks) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.get("id").getAsString());
        o.addProperty("name", a.get("name").getAsString());
        o.addProperty("label", a.get("label").getAsString());
        o.addProperty("released", a.get("released").getAsLong());
        o.addProperty("discCount", a.get("discCount").getAsInt());
        JsonObject artist = find("artists", a.get("artist").getAsString());
        JsonObject ar = new JsonObject();
        ar.addProperty("id", artist.get("id").getAsString());
        ar.addProperty("name", artist.get("name").getAsString());
        o.add("artist", ar);
        o.addProperty("artistId", artist.get("id").getAsString());
        o.addProperty("artistName", artist.get("name").getAsString());
        o.add("tags", a.getAsJsonArray("tags").deepCopy());
        JsonObject images = new JsonObject();
        images.addProperty("large", server.imageUrl("/images/" + a.get("id").getAsString() + ".jpg"));
        o.add("images", images);
        if (withTracks) {
            JsonArray tracks = new JsonArray();
            for (JsonObject t : tracksOf(a.get("id").getAsString())) {
                tracks.add(t);
            }
            o.add("tracks", tracks);
        }
        return o;
    }

    private JsonObject track(JsonObject t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.get("id").getAsString());
        o.addProperty("name", t.get("name").getAsString());
        o.addProperty("disc", t.get("disc").getAsInt());
        o.addProperty("duration", t.get("duration").getAsInt());
        o.addProperty("playbackSeconds", t.get("duration").getAsInt());
        JsonObject album = find("albums", t.get("album").getAsString());
        JsonObject artist = find("artists", album.get("artist").getAsString());
        JsonObject ar = new JsonObject();
        ar.addProperty("id", artist.get("id").getAsString());
        ar.addProperty("name", artist.get("name").getAsString());
        o.add("artist", ar);
        JsonObject al = new JsonObject();
        al.addProperty("id", album.get("id").getAsString());
        al.addProperty("name", album.get("name").getAsString());
        o.add("album", al);
        o.addProperty("artistId", artist.get("id").getAsString());
        o.addProperty("artistName", artist.get("name").getAsString());
        o.addProperty("albumId", album.get("id").getAsString());
        o.addProperty("albumName", album.get("name").getAsString());
        return o;
    }

    private JsonObject playlist(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.get("id").getAsString());
        o.addProperty("name", p.get("name").getAsString());
        o.addProperty("description", p.get("description").getAsString());
        o.addProperty("numberOfTracks", String.valueOf(p.getAsJsonArray("tracks").size()));
        o.addProperty("trackCount", p.getAsJsonArray("tracks").size());
        o.addProperty("numberOfFollowers", "0");
        o.addProperty("favoriteCount", 0);
        JsonArray tags = new JsonArray();
        for (JsonElement id : p.getAsJsonArray("tags")) {
            JsonObject tag = find("tags", id.getAsString());
            JsonObject t = new JsonObject();
            t.addProperty("id", tag.get("id").getAsString());
            t.addProperty("name", tag.get("name").getAsString());
            tags.add(t);
        }
        o.add("tags", tags);
        return o;
    }

    private JsonObject station(JsonObject s) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.get("id").getAsString());
        o.addProperty("name", s.get("name").getAsString());
        o.addProperty("artists", s.get("artists").getAsString());
        JsonObject images = new JsonObject();
        images.addProperty("large", server.imageUrl("/images/" + s.get("id").getAsString() + ".jpg"));
        o.add("images", images);
        return o;
    }

    private JsonObject post(JsonObject p, boolean full) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.get("id").getAsString());
        o.addProperty("name", p.get("name").getAsString());
        o.addProperty("date", p.get("date").getAsLong());
        o.addProperty("image", server.imageUrl("/images/" + p.get("id").getAsString() + ".jpg"));
        o.add("content", p.getAsJsonArray("content").deepCopy());
        JsonArray albums = new JsonArray();
        for (JsonElement id : p.getAsJsonArray("albums")) {
            albums.add(album(find("albums", id.getAsString()), false));
        }
        o.add("albums", albums);
        JsonArray lists = new JsonArray();
        for (JsonElement id : p.getAsJsonArray("playlists")) {
            lists.add(playlist(find("playlists", id.getAsString())));
        }
        o.add("playlists", lists);
        if (full) {
            JsonArray related = new JsonArray();
            for (JsonElement id : p.getAsJsonArray("related")) {
                related.add(post(find("posts", id.getAsString()), false));
            }
            o.add("related", related);
        }
        return o;
    }

    private JsonObject genre(JsonObject g) {
        return g == null ? new JsonObject() : g.deepCopy();
    }

    private JsonObject find(String list, String id) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        if (list.equals("playlists")) {
            for (JsonObject p : playlists) {
                if (p.get("id").getAsString().equals(id)) {
                    return p;
                }
            }
        }
        return null;
    }

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    /** A page of a list: v1 answers the bare array; v2.2 an object with the list and meta.query.next. */
    private static StreamingServerB.Response list(boolean v2, String kind, List<JsonObject> all, int offset, int limit) {
        JsonArray items = new JsonArray();
        for (int i = Math.max(0, offset); i < Math.min(all.size(), offset + limit); i++) {
            items.add(all.get(i));
        }
        if (!v2) {
            return new StreamingServerB.Response(200, items.toString());
        }
        JsonObject o = new JsonObject();
        o.add(kind, items);
        JsonObject meta = new JsonObject();
        meta.addProperty("totalCount", all.size());
        meta.addProperty("returnedCount", items.size());
        JsonObject query = new JsonObject();
        if (offset + limit < all.size()) {
            query.addProperty("next", "?limit=" + limit + "&offset=" + (offset + limit));
        }
        meta.add("query", query);
        o.add("meta", meta);
        return ok(o);
    }

    private static StreamingServerB.Response ok(JsonObject o) {
        return new StreamingServerB.Response(200, o.toString());
    }

    private static StreamingServerB.Response error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", String.valueOf(code));
        o.addProperty("message", message);
        return new StreamingServerB.Response(code, o.toString());
    }
}
