/* Stand-in for the streaming services' web APIs (compiled with the tests): the Tidal web API (v1)
 * computed from the "tidal" part of catalog.json. Pages answer {"limit", "offset",
 * "totalNumberOfItems", "items"} (offset and limit from the query), every GET carries an ETag and
 * answers 304 to a matching If-None-Match; user-scoped calls need a sessionId or a Bearer token.
 * Favourites and the user's playlists are kept in memory (a playlist edit needs its current ETag). */
package streaming;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TidalApi {

    private static final String[] SECTIONS = {"featured", "rising", "discovery", "genres", "moods"};
    private static final String CREATED = "2024-01-15T10:00:00.000+0000";

    private final Map<Long, JsonObject> artists = new LinkedHashMap<>();
    private final Map<Long, JsonObject> albums = new LinkedHashMap<>();
    private final Map<Long, JsonObject> tracks = new LinkedHashMap<>();
    /** Editorial and user playlists by uuid; the value's "tracks" is edited in place. */
    final Map<String, JsonObject> playlists = new LinkedHashMap<>();
    private final JsonObject sections;
    private final JsonObject user;
    /** The favourites by kind ("tracks", "albums", "artists", "playlists"), ids as text. */
    final Map<String, List<String>> favorites = new LinkedHashMap<>();
    private final StreamingServer server;
    volatile boolean premium;
    private int nextPlaylist = 200;

    TidalApi(JsonObject data, StreamingServer server) {
        this.server = server;
        for (JsonElement e : data.getAsJsonArray("artists")) {
            artists.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("albums")) {
            albums.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("tracks")) {
            tracks.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("playlists")) {
            playlists.put(e.getAsJsonObject().get("uuid").getAsString(), e.getAsJsonObject().deepCopy());
        }
        sections = data.getAsJsonObject("sections");
        user = data.getAsJsonObject("user");
        for (JsonElement e : user.getAsJsonArray("playlists")) {
            playlists.put(e.getAsJsonObject().get("uuid").getAsString(), e.getAsJsonObject().deepCopy());
        }
        JsonObject fav = user.getAsJsonObject("favorites");
        for (String kind : fav.keySet()) {
            List<String> ids = new ArrayList<>();
            for (JsonElement id : fav.getAsJsonArray(kind)) {
                ids.add(id.getAsString());
            }
            favorites.put(kind, ids);
        }
    }

    public long userId() {
        return user.get("id").getAsLong();
    }

    /**
     * No call here needs a countryCode, and catalogue calls (sections, artists, albums, playlists,
     * mixes, search) need no session or token. Tidal's v1 API rejects requests without countryCode
     * and without a token.
     */
    StreamingServer.Response handle(StreamingServer.Request r, String path) {
        String[] p = path.substring(1).split("/");
        StreamingServer.Response response = route(r, p);
        if ("GET".equals(r.method) && response.status == 200) {
            // A playlist's pages all carry the playlist's own ETag (an edit must send it back).
            byte[] tagged = p.length > 1 && "playlists".equals(p[0]) && playlists.containsKey(p[1])
                    ? playlistJson(p[1]).toString().getBytes(StandardCharsets.UTF_8) : response.body;
            String etag = "\"" + hash(tagged) + "\"";
            if (etag.equals(r.header("If-None-Match"))) {
                return new StreamingServer.Response(304, "");
            }
            response.headers.put("ETag", etag);
        }
        return response;
    }

    private StreamingServer.Response route(StreamingServer.Request r, String[] p) {
        String first = p[0];
        for (String section : SECTIONS) {
            if (section.equals(first)) {
                return sections(r, section, p);
            }
        }
        switch (first) {
            case "artists":
                return artist(r, p);
            case "albums":
                return album(r, p);
            case "playlists":
                return playlist(r, p);
            case "mixes":
                return mix(r, p);
            case "search":
                return search(r, p);
            case "sessions":
                return authorized(r) ? ok(session()) : unauthorized();
            case "users":
                return authorized(r) ? user(r, p) : unauthorized();
            default:
                return notFound();
        }
    }

    // ---- catalogue ----

    private StreamingServer.Response sections(StreamingServer.Request r, String name, String[] p) {
        JsonArray list = sections.getAsJsonArray(name);
        if (p.length == 1) {
            JsonArray out = new JsonArray();
            for (JsonElement e : list) {
                JsonObject s = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("name", s.get("name").getAsString());
                o.addProperty("path", s.get("path").getAsString());
                o.addProperty("hasPlaylists", s.getAsJsonArray("playlists").size() > 0);
                o.addProperty("hasArtists", s.has("artists") && s.getAsJsonArray("artists").size() > 0);
                o.addProperty("hasAlbums", s.getAsJsonArray("albums").size() > 0);
                o.addProperty("hasTracks", s.getAsJsonArray("tracks").size() > 0);
                o.addProperty("hasVideos", false);
                o.addProperty("image", s.get("image").getAsString());
                out.add(o);
            }
            return ok(out);
        }
        JsonObject section = null;
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("path").getAsString().equals(p[1])) {
                section = e.getAsJsonObject();
            }
        }
        if (section == null || p.length < 3 || !section.has(p[2])) {
            return notFound();
        }
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement id : section.getAsJsonArray(p[2])) {
            items.add(item(p[2], id.getAsString()));
        }
        return ok(page(r, items));
    }

    private StreamingServer.Response artist(StreamingServer.Request r, String[] p) {
        JsonObject a = p.length > 1 ? artists.get(parseId(p[1])) : null;
        if (a == null) {
            return notFound();
        }
        long id = a.get("id").getAsLong();
        if (p.length == 2) {
            return ok(artistJson(id));
        }
        List<JsonElement> items = new ArrayList<>();
        switch (p[2]) {
            case "albums":
                String filter = r.query.getOrDefault("filter", "ALBUMS");
                for (JsonObject al : albums.values()) {
                    if (al.get("artist").getAsLong() != id) {
                        continue;
                    }
                    boolean single = "EP".equals(al.get("type").getAsString()) || "SINGLE".equals(al.get("type").getAsString());
                    if (("EPSANDSINGLES".equalsIgnoreCase(filter) == single) && !"COMPILATIONS".equalsIgnoreCase(filter)) {
                        items.add(albumJson(al.get("id").getAsLong()));
                    }
                }
                return ok(page(r, items));
            case "toptracks":
                for (JsonObject t : tracks.values()) {
                    if (albums.get(t.get("album").getAsLong()).get("artist").getAsLong() == id) {
                        items.add(trackJson(t.get("id").getAsLong()));
                    }
                }
                return ok(page(r, items));
            case "similar":
                // Similar artists are simply every other artist in the catalogue, in catalogue
                // order. Tidal works out a list of related artists for each artist instead.
                for (long other : artists.keySet()) {
                    if (other != id) {
                        items.add(artistJson(other));
                    }
                }
                return ok(page(r, items));
            case "bio":
                JsonObject bio = new JsonObject();
                // The bio is one fixed sentence built from the artist's name. Tidal returns the
                // artist's written biography instead.
                bio.addProperty("source", "stand-in");
                bio.addProperty("text", a.get("name").getAsString() + " makes quiet music.");
                return ok(bio);
            default:
                return notFound();
        }
    }

    private StreamingServer.Response album(StreamingServer.Request r, String[] p) {
        JsonObject al = p.length > 1 ? albums.get(parseId(p[1])) : null;
        if (al == null) {
            return notFound();
        }
        long id = al.get("id").getAsLong();
        if (p.length == 2) {
            return ok(albumJson(id));
        }
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject t : tracks.values()) {
            if (t.get("album").getAsLong() == id) {
                items.add("items".equals(p[2]) ? wrap(trackJson(t.get("id").getAsLong()), "track") : trackJson(t.get("id").getAsLong()));
            }
        }
        return ok(page(r, items));
    }

    private StreamingServer.Response playlist(StreamingServer.Request r, String[] p) {
        JsonObject pl = p.length > 1 ? playlists.get(p[1]) : null;
        if (pl == null) {
            return notFound();
        }
        if (p.length == 2) {
            if ("DELETE".equals(r.method)) {
                playlists.remove(p[1]);
                return ok(new JsonObject());
            }
            return ok(playlistJson(p[1]));
        }
        JsonArray ids = pl.getAsJsonArray("tracks");
        boolean wrapped = "items".equals(p[2]);
        if ("POST".equals(r.method) || "DELETE".equals(r.method)) {
            String current = "\"" + hash(playlistJson(p[1]).toString().getBytes(StandardCharsets.UTF_8)) + "\"";
            String ifMatch = r.header("If-None-Match") != null ? r.header("If-None-Match") : r.header("If-Match");
            if (ifMatch == null || !ifMatch.equals(current)) {
                return new StreamingServer.Response(412, "{\"status\":412,\"subStatus\":2001,\"userMessage\":\"The playlist was changed\"}");
            }
            if ("POST".equals(r.method)) {
                String add = r.form.containsKey("trackIds") ? r.form.get("trackIds") : r.form.getOrDefault("itemIds", "");
                int at = Math.min(Math.max(intOf(r.form.get("toIndex"), ids.size()), 0), ids.size());
                JsonArray next = new JsonArray();
                for (int i = 0; i < at; i++) {
                    next.add(ids.get(i));
                }
                for (String id : add.split(",")) {
                    if (!id.trim().isEmpty() && tracks.containsKey(parseId(id.trim()))) {
                        next.add(parseId(id.trim()));
                    }
                }
                for (int i = at; i < ids.size(); i++) {
                    next.add(ids.get(i));
                }
                pl.add("tracks", next);
            } else {
                if (p.length < 4) {
                    return notFound();
                }
                List<Integer> remove = new ArrayList<>();
                for (String index : p[3].split(",")) {
                    remove.add(intOf(index, -1));
                }
                JsonArray next = new JsonArray();
                for (int i = 0; i < ids.size(); i++) {
                    if (!remove.contains(i)) {
                        next.add(ids.get(i));
                    }
                }
                pl.add("tracks", next);
            }
            return ok(new JsonObject());
        }
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject t = trackJson(id.getAsLong());
            items.add(wrapped ? wrap(t, "track") : t);
        }
        return ok(page(r, items));
    }

    /** The radio of an artist (mix-&lt;artist id&gt;): the artist's tracks. */
    private StreamingServer.Response mix(StreamingServer.Request r, String[] p) {
        if (p.length < 3 || !p[1].startsWith("mix-")) {
            return notFound();
        }
        long artist = parseId(p[1].substring(4));
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject t : tracks.values()) {
            if (albums.get(t.get("album").getAsLong()).get("artist").getAsLong() == artist) {
                items.add(wrap(trackJson(t.get("id").getAsLong()), "track"));
            }
        }
        return items.isEmpty() ? notFound() : ok(page(r, items));
    }

    private StreamingServer.Response search(StreamingServer.Request r, String[] p) {
        String q = r.query.getOrDefault("query", "").toLowerCase(Locale.ROOT).trim();
        if (p.length == 1 || "top-hits".equals(p[1])) {
            JsonObject all = new JsonObject();
            String types = r.query.getOrDefault("types", "ARTISTS,ALBUMS,TRACKS,PLAYLISTS").toLowerCase(Locale.ROOT);
            for (String kind : new String[]{"artists", "albums", "tracks", "playlists"}) {
                if (types.contains(kind)) {
                    all.add(kind, page(r, found(kind, q)));
                }
            }
            return ok(all);
        }
        return ok(page(r, found(p[1], q)));
    }

    private List<JsonElement> found(String kind, String q) {
        List<JsonElement> items = new ArrayList<>();
        if (q.isEmpty()) {
            return items;
        }
        switch (kind) {
            case "artists":
                for (JsonObject a : artists.values()) {
                    if (a.get("name").getAsString().toLowerCase(Locale.ROOT).contains(q)) {
                        items.add(artistJson(a.get("id").getAsLong()));
                    }
                }
                break;
            case "albums":
                for (JsonObject a : albums.values()) {
                    if (a.get("title").getAsString().toLowerCase(Locale.ROOT).contains(q)) {
                        items.add(albumJson(a.get("id").getAsLong()));
                    }
                }
                break;
            case "tracks":
                for (JsonObject t : tracks.values()) {
                    if (t.get("title").getAsString().toLowerCase(Locale.ROOT).contains(q)) {
                        items.add(trackJson(t.get("id").getAsLong()));
                    }
                }
                break;
            case "playlists":
                for (String uuid : playlists.keySet()) {
                    if (!"USER".equals(playlists.get(uuid).get("type").getAsString())
                            && playlists.get(uuid).get("title").getAsString().toLowerCase(Locale.ROOT).contains(q)) {
                        items.add(playlistJson(uuid));
                    }
                }
                break;
            default:
                break;
        }
        return items;
    }

    // ---- the user ----

    private StreamingServer.Response user(StreamingServer.Request r, String[] p) {
        if (p.length < 2 || parseId(p[1]) != userId()) {
            return new StreamingServer.Response(403, "{\"status\":403,\"userMessage\":\"Not your account\"}");
        }
        if (p.length == 2) {
            JsonObject u = new JsonObject();
            u.addProperty("id", userId());
            u.addProperty("username", user.get("username").getAsString());
            u.addProperty("firstName", user.get("firstName").getAsString());
            u.addProperty("lastName", user.get("lastName").getAsString());
            u.addProperty("email", user.get("username").getAsString());
            u.addProperty("countryCode", user.get("countryCode").getAsString());
            u.addProperty("created", CREATED);
            return ok(u);
        }
        switch (p[2]) {
            case "subscription":
                JsonObject s = new JsonObject();
                JsonObject type = new JsonObject();
                type.addProperty("type", premium ? "HIFI" : "FREE");
                s.add("subscription", type);
                s.addProperty("status", "ACTIVE");
                s.addProperty("premiumAccess", premium);
                s.addProperty("highestSoundQuality", premium ? "HI_RES" : "LOW");
                return ok(s);
            case "favorites":
                return favorites(r, p);
            case "playlists":
                return userPlaylists(r);
            case "playlistsAndFavoritePlaylists":
                List<JsonElement> items = new ArrayList<>();
                for (String uuid : playlists.keySet()) {
                    boolean own = "USER".equals(playlists.get(uuid).get("type").getAsString());
                    if (own || favorites.get("playlists").contains(uuid)) {
                        JsonObject o = new JsonObject();
                        o.addProperty("type", own ? "USER_CREATED" : "USER_FAVORITE");
                        o.addProperty("created", CREATED);
                        o.add("playlist", playlistJson(uuid));
                        items.add(o);
                    }
                }
                return ok(page(r, items));
            default:
                return notFound();
        }
    }

    private StreamingServer.Response favorites(StreamingServer.Request r, String[] p) {
        if (p.length == 4 && "ids".equals(p[3])) {
            JsonObject ids = new JsonObject();
            ids.add("ARTIST", ids("artists"));
            ids.add("ALBUM", ids("albums"));
            ids.add("TRACK", ids("tracks"));
            ids.add("PLAYLIST", ids("playlists"));
            ids.add("VIDEO", new JsonArray());
            return ok(ids);
        }
        String kind = p.length > 3 ? p[3].toLowerCase(Locale.ROOT) : "";
        List<String> list = favorites.get(kind);
        if (list == null) {
            return notFound();
        }
        if ("POST".equals(r.method)) {
            String field = kind.equals("playlists") ? "uuid" : kind.substring(0, kind.length() - 1) + "Id";
            String value = r.form.containsKey(field) ? r.form.get(field) : r.form.getOrDefault(field + "s", "");
            for (String id : value.split(",")) {
                String known = id.trim();
                if (!known.isEmpty() && exists(kind, known) && !list.contains(known)) {
                    list.add(0, known);
                }
            }
            return ok(new JsonObject());
        }
        if ("DELETE".equals(r.method)) {
            if (p.length < 5 || !list.remove(p[4])) {
                return notFound();
            }
            return ok(new JsonObject());
        }
        List<JsonElement> items = new ArrayList<>();
        for (String id : list) {
            JsonObject o = new JsonObject();
            o.addProperty("created", CREATED);
            o.add("item", item(kind, id));
            items.add(o);
        }
        return ok(page(r, items));
    }

    private StreamingServer.Response userPlaylists(StreamingServer.Request r) {
        if ("POST".equals(r.method)) {
            String title = r.form.containsKey("title") ? r.form.get("title") : r.query.getOrDefault("title", "");
            if (title.trim().isEmpty()) {
                return new StreamingServer.Response(400, "{\"status\":400,\"userMessage\":\"A title is needed\"}");
            }
            String uuid = "9f1e-pl-0" + (nextPlaylist++);
            JsonObject pl = new JsonObject();
            pl.addProperty("uuid", uuid);
            pl.addProperty("title", title);
            pl.addProperty("description", r.form.getOrDefault("description", ""));
            pl.addProperty("type", "USER");
            pl.addProperty("image", "e1e1-" + uuid);
            pl.add("tracks", new JsonArray());
            playlists.put(uuid, pl);
            return ok(playlistJson(uuid));
        }
        List<JsonElement> items = new ArrayList<>();
        for (String uuid : playlists.keySet()) {
            if ("USER".equals(playlists.get(uuid).get("type").getAsString())) {
                items.add(playlistJson(uuid));
            }
        }
        return ok(page(r, items));
    }

    private JsonObject session() {
        JsonObject s = new JsonObject();
        s.addProperty("sessionId", "stand-in-session-" + userId());
        s.addProperty("userId", userId());
        s.addProperty("countryCode", user.get("countryCode").getAsString());
        return s;
    }

    /** The signed-in user's call: a sessionId in the query or form, or a Bearer token. */
    private static boolean authorized(StreamingServer.Request r) {
        // Any sessionId value, or any Bearer token with at least one character after the prefix,
        // passes unchecked. Tidal validates the session or token and the user it belongs to.
        String auth = r.header("Authorization");
        return r.query.containsKey("sessionId") || r.form.containsKey("sessionId")
                || (auth != null && auth.startsWith("Bearer ") && auth.length() > 7);
    }

    // ---- JSON of the items ----

    private JsonElement item(String kind, String id) {
        switch (kind) {
            case "artists":
                return artistJson(parseId(id));
            case "albums":
                return albumJson(parseId(id));
            case "playlists":
                return playlistJson(id);
            default:
                return trackJson(parseId(id));
        }
    }

    private boolean exists(String kind, String id) {
        switch (kind) {
            case "artists":
                return artists.containsKey(parseId(id));
            case "albums":
                return albums.containsKey(parseId(id));
            case "playlists":
                return playlists.containsKey(id);
            default:
                return tracks.containsKey(parseId(id));
        }
    }

    private JsonObject artistRef(long id) {
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("name", artists.get(id).get("name").getAsString());
        a.addProperty("type", "MAIN");
        return a;
    }

    JsonObject artistJson(long id) {
        JsonObject src = artists.get(id);
        JsonObject a = artistRef(id);
        a.addProperty("picture", src.get("picture").getAsString());
        // Popularity is fixed at 40 for every artist, and at 50 for every track in trackJson.
        // Tidal reports a separate value for each item.
        a.addProperty("popularity", 40);
        if (src.has("mixes")) {
            a.add("mixes", src.get("mixes"));
        }
        return a;
    }

    JsonObject albumJson(long id) {
        JsonObject src = albums.get(id);
        long artist = src.get("artist").getAsLong();
        int count = 0;
        int duration = 0;
        for (JsonObject t : tracks.values()) {
            if (t.get("album").getAsLong() == id) {
                count++;
                duration += t.get("duration").getAsInt();
            }
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("title", src.get("title").getAsString());
        a.addProperty("duration", duration);
        a.addProperty("numberOfTracks", count);
        // numberOfVolumes is always 1 and explicit always false here, whatever the catalogue
        // holds. Tidal reports both for each album.
        a.addProperty("numberOfVolumes", 1);
        a.addProperty("releaseDate", src.get("releaseDate").getAsString());
        a.addProperty("copyright", src.get("copyright").getAsString());
        a.addProperty("type", src.get("type").getAsString());
        a.addProperty("cover", src.get("cover").getAsString());
        a.addProperty("streamReady", true);
        a.addProperty("streamStartDate", src.get("releaseDate").getAsString() + "T00:00:00.000+0000");
        a.addProperty("allowStreaming", true);
        a.addProperty("premiumStreamingOnly", false);
        a.addProperty("explicit", false);
        a.addProperty("audioQuality", "LOSSLESS");
        a.add("artist", artistRef(artist));
        JsonArray list = new JsonArray();
        list.add(artistRef(artist));
        a.add("artists", list);
        return a;
    }

    JsonObject trackJson(long id) {
        JsonObject src = tracks.get(id);
        JsonObject album = albums.get(src.get("album").getAsLong());
        long artist = album.get("artist").getAsLong();
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("title", src.get("title").getAsString());
        t.addProperty("duration", src.get("duration").getAsInt());
        t.addProperty("trackNumber", src.get("trackNumber").getAsInt());
        // volumeNumber is always 1, explicit always false and audioModes always just STEREO. Tidal
        // reports these for each track.
        t.addProperty("volumeNumber", 1);
        t.addProperty("popularity", 50);
        t.addProperty("copyright", album.get("copyright").getAsString());
        t.addProperty("allowStreaming", true);
        t.addProperty("streamReady", true);
        t.addProperty("streamStartDate", album.get("releaseDate").getAsString() + "T00:00:00.000+0000");
        t.addProperty("premiumStreamingOnly", src.has("premiumStreamingOnly") && src.get("premiumStreamingOnly").getAsBoolean());
        t.addProperty("explicit", false);
        t.addProperty("audioQuality", src.get("audioQuality").getAsString());
        JsonArray modes = new JsonArray();
        modes.add("STEREO");
        t.add("audioModes", modes);
        t.add("artist", artistRef(artist));
        JsonArray list = new JsonArray();
        list.add(artistRef(artist));
        t.add("artists", list);
        JsonObject a = new JsonObject();
        a.addProperty("id", album.get("id").getAsLong());
        a.addProperty("title", album.get("title").getAsString());
        a.addProperty("cover", album.get("cover").getAsString());
        t.add("album", a);
        JsonObject mixes = new JsonObject();
        // The track mix points at the artist radio "mix-<artist id>", so every track by one artist
        // shares the same mix, and mix() answers it with that artist's tracks. Tidal gives each
        // track its own mix.
        mixes.addProperty("TRACK_MIX", "mix-" + artist);
        t.add("mixes", mixes);
        return t;
    }

    JsonObject playlistJson(String uuid) {
        JsonObject src = playlists.get(uuid);
        JsonArray ids = src.getAsJsonArray("tracks");
        int duration = 0;
        for (JsonElement id : ids) {
            duration += tracks.get(id.getAsLong()).get("duration").getAsInt();
        }
        boolean own = "USER".equals(src.get("type").getAsString());
        JsonObject p = new JsonObject();
        p.addProperty("uuid", uuid);
        p.addProperty("title", src.get("title").getAsString());
        p.addProperty("description", src.get("description").getAsString());
        p.addProperty("numberOfTracks", ids.size());
        p.addProperty("duration", duration);
        p.addProperty("type", src.get("type").getAsString());
        p.addProperty("publicPlaylist", !own);
        // created and lastUpdated are one fixed value for every playlist and stay the same after
        // edits. On Tidal, lastUpdated moves whenever the playlist changes.
        p.addProperty("created", CREATED);
        p.addProperty("lastUpdated", CREATED);
        p.addProperty("image", src.get("image").getAsString());
        p.addProperty("squareImage", src.get("image").getAsString());
        JsonObject creator = new JsonObject();
        creator.addProperty("id", own ? userId() : 0);
        creator.addProperty("name", own ? user.get("firstName").getAsString() : "TIDAL");
        p.add("creator", creator);
        return p;
    }

    private JsonArray ids(String kind) {
        JsonArray a = new JsonArray();
        for (String id : favorites.get(kind)) {
            a.add(id);
        }
        return a;
    }

    private static JsonObject wrap(JsonObject item, String type) {
        JsonObject o = new JsonObject();
        o.add("item", item);
        o.addProperty("type", type);
        return o;
    }

    /** offset and limit from the query (limit 10 when none, as the service does). */
    private static JsonObject page(StreamingServer.Request r, List<JsonElement> all) {
        int offset = Math.max(r.intParam("offset", 0), 0);
        int limit = r.intParam("limit", 10);
        if (limit <= 0) {
            limit = 10;
        }
        JsonArray items = new JsonArray();
        for (int i = offset; i < all.size() && i < offset + limit; i++) {
            items.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("limit", limit);
        page.addProperty("offset", offset);
        page.addProperty("totalNumberOfItems", all.size());
        page.add("items", items);
        return page;
    }

    private static long parseId(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static int intOf(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static String hash(byte[] body) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(body);
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                b.append(String.format("%02x", d[i]));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static StreamingServer.Response ok(JsonElement json) {
        return new StreamingServer.Response(200, json.toString());
    }

    private static StreamingServer.Response notFound() {
        return new StreamingServer.Response(404, "{\"status\":404,\"subStatus\":2001,\"userMessage\":\"The resource could not be found\"}");
    }

    private static StreamingServer.Response unauthorized() {
        return new StreamingServer.Response(401, "{\"status\":401,\"subStatus\":11002,\"userMessage\":\"Missing session or token\"}");
    }
}
