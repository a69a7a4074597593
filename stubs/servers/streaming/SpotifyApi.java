/* Stand-in for the streaming services' web APIs (compiled with the tests): Spotify's sign-in
 * service (under /spotify/accounts: the token call, code and refresh grants) and its web API
 * (under /spotify/v1: the user, search, saved tracks, the user's playlists and their tracks, the
 * browse categories and their playlists), computed from the "spotify" part of catalog.json. A code is accepted from a known client with a return address;
 * tokens are issued here and checked on every call. The user's product is "free" unless a test
 * calls StreamingServer.setPremium(true). */
package streaming;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class SpotifyApi {

    private final JsonObject data;
    private final Map<String, JsonObject> tracks = new LinkedHashMap<>();
    private final Set<String> accessTokens = new HashSet<>();
    private final Set<String> refreshTokens = new HashSet<>();
    private final StreamingServer server;
    private int issued;
    /** The token calls so far ("authorization_code" or "refresh_token"). */
    public final List<String> grants = new ArrayList<>();
    volatile boolean premium;

    SpotifyApi(JsonObject data, StreamingServer server) {
        this.data = data;
        this.server = server;
        for (JsonElement e : data.getAsJsonArray("tracks")) {
            tracks.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
    }

    /** Ends every access token issued so far (as when they expire). */
    public synchronized void expireTokens() {
        accessTokens.clear();
    }

    /**
     * Every /v1 call is checked only against this in-memory set of issued tokens, and a missing or
     * malformed Authorization header gets the same "expired" answer; Spotify's Web API gives a
     * missing or invalid token its own message and wraps errors as {"error":{"status","message"}},
     * not the flat {"error": text} written here.
     */
    StreamingServer.Response handle(StreamingServer.Request r, String path) {
        if (path.startsWith("/accounts/api/token")) {
            return token(r);
        }
        if (!path.startsWith("/v1/")) {
            return error(404, "not found");
        }
        String auth = r.header("Authorization");
        synchronized (this) {
            if (auth == null || !auth.startsWith("Bearer ") || !accessTokens.contains(auth.substring(7))) {
                return error(401, "The access token expired");
            }
        }
        String p = path.substring(4);
        String base = server.baseUrl() + "/spotify/v1/";
        if (p.equals("me")) {
            JsonObject me = data.getAsJsonObject("user").deepCopy();
            me.addProperty("product", premium ? "premium" : "free");
            return ok(me);
        }
        if (p.equals("search")) {
            // The type parameter is ignored: only tracks are searched, by a name substring, and an
            // empty q gives an empty page. Spotify's search needs both q and type and answers 400
            // when either is missing.
            String q = r.query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
            List<JsonElement> found = new ArrayList<>();
            for (String id : tracks.keySet()) {
                if (!q.isEmpty() && tracks.get(id).get("name").getAsString().toLowerCase(Locale.ROOT).contains(q)) {
                    found.add(track(id, base));
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("tracks", page(r, found, base + "search"));
            return ok(answer);
        }
        if (p.equals("me/tracks")) {
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement id : data.getAsJsonArray("saved")) {
                JsonObject saved = new JsonObject();
                saved.addProperty("added_at", "2024-01-15T10:00:00Z");
                saved.add("track", track(id.getAsString(), base));
                found.add(saved);
            }
            return ok(page(r, found, base + "me/tracks"));
        }
        if (p.equals("me/playlists")) {
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("playlists")) {
                found.add(playlist(e.getAsJsonObject(), base));
            }
            return ok(page(r, found, base + "me/playlists"));
        }
        if (p.equals("browse/categories")) {
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("id", c.get("id").getAsString());
                o.addProperty("name", c.get("name").getAsString());
                o.addProperty("href", base + "browse/categories/" + c.get("id").getAsString());
                JsonObject icon = new JsonObject();
                icon.addProperty("url", server.baseUrl() + "/images/" + c.get("id").getAsString() + ".png");
                JsonArray icons = new JsonArray();
                icons.add(icon);
                o.add("icons", icons);
                found.add(o);
            }
            JsonObject answer = new JsonObject();
            answer.add("categories", page(r, found, base + "browse/categories"));
            return ok(answer);
        }
        String[] part = p.split("/");
        if (part.length == 4 && p.startsWith("browse/categories/") && part[3].equals("playlists")) {
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("categories")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(part[2])) {
                    for (JsonElement id : e.getAsJsonObject().getAsJsonArray("playlists")) {
                        found.add(playlist(playlistData(id.getAsString()), base));
                    }
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("playlists", page(r, found, base + p));
            return ok(answer);
        }
        if (part.length == 3 && part[0].equals("playlists") && part[2].equals("tracks") && playlistData(part[1]) != null) {
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement id : playlistData(part[1]).getAsJsonArray("tracks")) {
                JsonObject entry = new JsonObject();
                entry.addProperty("added_at", "2024-01-15T10:00:00Z");
                entry.add("track", track(id.getAsString(), base));
                found.add(entry);
            }
            return ok(page(r, found, base + p));
        }
        return error(404, "not found");
    }

    private JsonObject playlistData(String id) {
        for (JsonElement e : data.getAsJsonArray("playlists")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject playlist(JsonObject pl, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("id", pl.get("id").getAsString());
        o.addProperty("name", pl.get("name").getAsString());
        o.addProperty("type", "playlist");
        o.addProperty("uri", "spotify:playlist:" + pl.get("id").getAsString());
        o.addProperty("href", base + "playlists/" + pl.get("id").getAsString());
        JsonObject owner = new JsonObject();
        owner.addProperty("id", pl.get("owner").getAsString());
        owner.addProperty("display_name", data.getAsJsonObject("user").get("display_name").getAsString());
        o.add("owner", owner);
        return o;
    }

    /**
     * A track here has only its id, name, uri, href, duration, one artist and an album holding
     * just its name, far less than Spotify's full track object. The artist id is "sp-ar-" plus the
     * name's hashCode, not a Spotify id.
     */
    private JsonObject track(String id, String base) {
        JsonObject t = tracks.get(id);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", t.get("name").getAsString());
        o.addProperty("type", "track");
        o.addProperty("uri", "spotify:track:" + id);
        o.addProperty("href", base + "tracks/" + id);
        o.addProperty("duration_ms", t.get("duration_ms").getAsLong());
        JsonArray artists = new JsonArray();
        JsonObject artist = new JsonObject();
        artist.addProperty("id", "sp-ar-" + t.get("artist").getAsString().hashCode());
        artist.addProperty("name", t.get("artist").getAsString());
        artists.add(artist);
        o.add("artists", artists);
        JsonObject album = new JsonObject();
        album.addProperty("name", t.get("album").getAsString());
        o.add("album", album);
        return o;
    }

    private static JsonObject page(StreamingServer.Request r, List<JsonElement> all, String href) {
        int offset = Math.max(0, r.intParam("offset", 0));
        // limit is not capped and no "previous" link is written. Spotify's paging objects cap
        // limit at 50 and always carry "previous".
        int limit = Math.max(1, r.intParam("limit", 20));
        JsonArray items = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) {
            items.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("href", href);
        page.add("items", items);
        page.addProperty("limit", limit);
        page.addProperty("offset", offset);
        page.addProperty("total", all.size());
        if (offset + limit < all.size()) {
            page.addProperty("next", href + (href.contains("?") ? "&" : "?") + "offset=" + (offset + limit) + "&limit=" + limit);
        } else {
            page.add("next", null);
        }
        return page;
    }

    private synchronized StreamingServer.Response token(StreamingServer.Request r) {
        String grant = r.form.getOrDefault("grant_type", "");
        grants.add(grant);
        boolean knownClient = false;
        for (JsonElement c : data.getAsJsonArray("clients")) {
            knownClient |= c.getAsString().equals(r.form.get("client_id"));
        }
        if (!knownClient) {
            return error(400, "invalid_client");
        }
        JsonObject answer = new JsonObject();
        if ("authorization_code".equals(grant)) {
            // Any non-empty code and redirect_uri pass here. Spotify's token endpoint accepts only
            // a code it issued, together with the redirect_uri used when asking for it.
            if (r.form.getOrDefault("code", "").isEmpty() || r.form.getOrDefault("redirect_uri", "").isEmpty()) {
                return error(400, "invalid_grant");
            }
            String refresh = "sp-refresh-" + (++issued);
            refreshTokens.add(refresh);
            answer.addProperty("refresh_token", refresh);
        } else if ("refresh_token".equals(grant)) {
            if (!refreshTokens.contains(r.form.getOrDefault("refresh_token", ""))) {
                return error(400, "invalid_grant");
            }
        } else {
            return error(400, "unsupported_grant_type");
        }
        String access = "sp-access-" + (++issued);
        accessTokens.add(access);
        answer.addProperty("access_token", access);
        answer.addProperty("token_type", "Bearer");
        answer.addProperty("expires_in", 3600);
        answer.addProperty("scope", "user-library-read playlist-read-private");
        return ok(answer);
    }

    private static StreamingServer.Response ok(JsonElement body) {
        return new StreamingServer.Response(200, body.toString());
    }

    private static StreamingServer.Response error(int status, String message) {
        JsonObject e = new JsonObject();
        e.addProperty("error", message);
        return new StreamingServer.Response(status, e.toString());
    }
}
