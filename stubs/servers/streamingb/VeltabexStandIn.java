/* Part of StreamingServerB (stand-in for the hi-res store's JSON API, compiled with the tests):
 * albums, tracks, artists, playlists and genres of catalog-b.json in the shapes the app's
 * VeltabexApi parses, with paging (offset, limit, total), search by the words of titles and
 * names, and the user's favourites and playlists, which change as the app edits them. User calls
 * without a token are refused (401); the account is free and has bought nothing. */
package streamingb;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class VeltabexStandIn {

    private final JsonObject data;
    private final StreamingServerB server;
    private final Map<String, List<String>> favorites = new LinkedHashMap<>();
    private final List<JsonObject> userPlaylists = new ArrayList<>();
    private int nextId = 90000;

    VeltabexStandIn(JsonObject data, StreamingServerB server) {
        this.data = data;
        this.server = server;
        JsonObject fav = data.getAsJsonObject("user").getAsJsonObject("favorites");
        for (String type : new String[]{"albums", "tracks", "artists"}) {
            List<String> ids = new ArrayList<>();
            for (JsonElement e : fav.getAsJsonArray(type)) {
                ids.add(e.getAsString());
            }
            favorites.put(type, ids);
        }
    }

    /** The ids of the user's favourites of a type ("albums", "tracks", "artists"), in order. */
    public synchronized List<String> favorites(String type) {
        return new ArrayList<>(favorites.get(type));
    }

    /** The user's own playlists (name and track ids). */
    public synchronized List<JsonObject> userPlaylists() {
        return new ArrayList<>(userPlaylists);
    }

    synchronized StreamingServerB.Response handle(StreamingServerB.Request r, String path) {
        String token = r.header("X-User-Auth-Token");
        String bearer = r.header("Authorization");
        // Any non-empty user token or bearer value counts as signed in here, whereas the real
        // service checks the token against an account and refuses one it does not recognise.
        boolean signedIn = (token != null && !token.isEmpty()) || (bearer != null && bearer.startsWith("Bearer ") && bearer.length() > 7)
                || !r.param("user_auth_token").isEmpty();
        int offset = r.intParam("offset", 0);
        int limit = r.intParam("limit", 50);
        switch (path) {
            case "/genre/list": {
                JsonObject o = new JsonObject();
                o.add("genres", page(toArray(data.getAsJsonArray("genres")), 0, 100));
                return ok(o);
            }
            case "/album/getFeatured": {
                String type = r.param("type");
                String genres = r.param("genre_ids");
                JsonArray albums = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("albums")) {
                    JsonObject a = e.getAsJsonObject();
                    boolean match = genres.isEmpty() ? contains(a.getAsJsonArray("featured"), type)
                            : genres.contains(a.get("genre").getAsString());
                    if (match) {
                        albums.add(album(a, false));
                    }
                }
                JsonObject o = new JsonObject();
                o.add("albums", page(albums, offset, limit));
                return ok(o);
            }
            case "/album/get": {
                JsonObject a = find("albums", "id", r.param("album_id"));
                if (a == null) {
                    return error(404, "Album not found");
                }
                JsonObject o = album(a, true);
                JsonArray tracks = new JsonArray();
                for (JsonElement t : data.getAsJsonArray("tracks")) {
                    if (t.getAsJsonObject().get("album").getAsString().equals(a.get("id").getAsString())) {
                        tracks.add(track(t.getAsJsonObject(), true));
                    }
                }
                o.add("tracks", page(tracks, offset, limit));
                return ok(o);
            }
            case "/artist/get": {
                JsonObject a = find("artists", "id", r.param("artist_id"));
                if (a == null) {
                    return error(404, "Artist not found");
                }
                JsonObject o = artist(a);
                o.add("albums", page(albumsOf(a.get("id").getAsString()), offset, limit));
                return ok(o);
            }
            case "/artist/page":
                return artistPage(r.param("artist_id"));
            case "/artist/getSimilarArtists": {
                JsonObject a = find("artists", "id", r.param("artist_id"));
                JsonArray list = new JsonArray();
                if (a != null) {
                    for (JsonElement id : a.getAsJsonArray("similar")) {
                        list.add(artist(find("artists", "id", id.getAsString())));
                    }
                }
                JsonObject o = new JsonObject();
                o.add("artists", page(list, offset, limit));
                return ok(o);
            }
            case "/artist/getReleasesGrid": {
                JsonArray all = new JsonArray();
                for (JsonElement e : albumsOf(r.param("artist_id"))) {
                    all.add(release(e.getAsJsonObject()));
                }
                JsonArray items = new JsonArray();
                for (int i = offset; i < Math.min(all.size(), offset + limit); i++) {
                    items.add(all.get(i));
                }
                JsonObject o = new JsonObject();
                o.addProperty("type", r.param("release_type"));
                o.addProperty("has_more", offset + limit < all.size());
                o.add("items", items);
                return ok(o);
            }
            case "/catalog/search":
            case "/album/search":
            case "/artist/search":
            case "/track/search":
                return search(path, r.param("query"), r.param("type"), offset, limit);
            case "/playlist/getFeatured": {
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("playlists")) {
                    list.add(playlist(e.getAsJsonObject(), false));
                }
                JsonObject o = new JsonObject();
                o.add("playlists", page(list, offset, limit));
                return ok(o);
            }
            default:
                break;
        }
        if (!signedIn) {
            return error(401, "User authentication is required.");
        }
        switch (path) {
            case "/favorite/getUserFavorites": {
                String type = r.param("type");
                if (!favorites.containsKey(type)) {
                    return error(400, "Invalid type");
                }
                JsonArray list = new JsonArray();
                for (String id : favorites.get(type)) {
                    JsonObject o = "albums".equals(type) ? album(find("albums", "id", id), false)
                            : "tracks".equals(type) ? track(find("tracks", "id", id), true) : artist(find("artists", "id", id));
                    // Every favourite gets the same fixed favorited_at time in this stub, whereas
                    // the real service reports when each item was favourited.
                    o.addProperty("favorited_at", 1600000000L);
                    list.add(o);
                }
                JsonObject o = new JsonObject();
                o.add(type, page(list, offset, limit));
                return ok(o);
            }
            case "/favorite/create":
            case "/favorite/delete": {
                boolean add = path.endsWith("create");
                for (String type : new String[]{"albums", "tracks", "artists"}) {
                    String ids = r.param(type.substring(0, type.length() - 1) + "_ids");
                    for (String id : ids.split(",")) {
                        if (id.isEmpty()) {
                            continue;
                        }
                        List<String> list = favorites.get(type);
                        list.remove(id);
                        if (add) {
                            list.add(0, id);
                        }
                    }
                }
                return ok(status("success"));
            }
            case "/favorite/status": {
                // The app names the type in the singular ("album") or the plural ("albums").
                String type = r.param("type").endsWith("s") ? r.param("type") : r.param("type") + "s";
                JsonObject o = new JsonObject();
                o.addProperty("status", favorites.containsKey(type) && favorites.get(type).contains(r.param("item_id")));
                return ok(o);
            }
            case "/playlist/getUserPlaylists": {
                JsonArray list = new JsonArray();
                for (JsonObject p : userPlaylists) {
                    list.add(playlist(p, false));
                }
                JsonObject o = new JsonObject();
                o.add("playlists", page(list, offset, limit));
                return ok(o);
            }
            case "/playlist/get": {
                JsonObject p = playlistById(r.param("playlist_id"));
                if (p == null) {
                    return error(404, "Playlist not found");
                }
                JsonObject o = playlist(p, false);
                JsonArray tracks = new JsonArray();
                int position = 0;
                for (JsonElement id : p.getAsJsonArray("tracks")) {
                    JsonObject t = track(find("tracks", "id", id.getAsString()), true);
                    t.addProperty("position", position);
                    t.addProperty("playlist_track_id", p.get("id").getAsString() + "-" + position++);
                    tracks.add(t);
                }
                o.add("tracks", page(tracks, offset, limit));
                return ok(o);
            }
            case "/playlist/create": {
                JsonObject p = new JsonObject();
                p.addProperty("id", nextId++);
                p.addProperty("name", r.param("name"));
                p.addProperty("description", r.param("description"));
                p.addProperty("is_public", "1".equals(r.param("is_public")));
                JsonObject owner = new JsonObject();
                owner.addProperty("id", data.getAsJsonObject("user").get("id").getAsInt());
                owner.addProperty("name", "listener");
                p.add("owner", owner);
                JsonArray tracks = new JsonArray();
                for (String id : r.param("track_ids").split(",")) {
                    if (find("tracks", "id", id) != null) {
                        tracks.add(id);
                    }
                }
                JsonObject album = find("albums", "id", r.param("album_id"));
                if (album != null) {
                    for (JsonElement t : data.getAsJsonArray("tracks")) {
                        if (t.getAsJsonObject().get("album").getAsString().equals(album.get("id").getAsString())) {
                            tracks.add(t.getAsJsonObject().get("id").getAsString());
                        }
                    }
                }
                p.add("tracks", tracks);
                userPlaylists.add(p);
                return ok(playlist(p, false));
            }
            case "/playlist/delete": {
                JsonObject p = ownPlaylist(r.param("playlist_id"));
                if (p == null) {
                    return error(404, "Playlist not found");
                }
                userPlaylists.remove(p);
                return ok(status("success"));
            }
            case "/playlist/addTracks": {
                JsonObject p = ownPlaylist(r.param("playlist_id"));
                if (p == null) {
                    return error(404, "Playlist not found");
                }
                for (String id : r.param("track_ids").split(",")) {
                    if (find("tracks", "id", id) != null) {
                        p.getAsJsonArray("tracks").add(id);
                    }
                }
                return ok(playlist(p, false));
            }
            case "/playlist/deleteTracks": {
                JsonObject p = ownPlaylist(r.param("playlist_id"));
                if (p == null) {
                    return error(404, "Playlist not found");
                }
                JsonArray kept = new JsonArray();
                JsonArray tracks = p.getAsJsonArray("tracks");
                List<String> gone = List.of(r.param("playlist_track_ids").split(","));
                for (int i = 0; i < tracks.size(); i++) {
                    if (!gone.contains(p.get("id").getAsString() + "-" + i)) {
                        kept.add(tracks.get(i));
                    }
                }
                p.add("tracks", kept);
                return ok(playlist(p, false));
            }
            case "/playlist/update": {
                JsonObject p = ownPlaylist(r.param("playlist_id"));
                if (p == null) {
                    return error(404, "Playlist not found");
                }
                if (!r.param("name").isEmpty()) {
                    p.addProperty("name", r.param("name"));
                }
                if (r.query.containsKey("description")) {
                    p.addProperty("description", r.param("description"));
                }
                return ok(playlist(p, false));
            }
            case "/playlist/subscribe":
            case "/playlist/unsubscribe": {
                JsonObject p = find("playlists", "id", r.param("playlist_id"));
                if (p == null) {
                    return error(404, "Playlist not found");
                }
                if (path.endsWith("/subscribe") && ownPlaylist(p.get("id").getAsString()) == null) {
                    userPlaylists.add(p);
                } else if (path.endsWith("unsubscribe")) {
                    userPlaylists.remove(p);
                }
                return ok(status("success"));
            }
            case "/purchase/getUserPurchases": {
                JsonObject o = new JsonObject();
                o.add("albums", page(new JsonArray(), offset, limit));
                o.add("tracks", page(new JsonArray(), offset, limit));
                return ok(o);
            }
            default:
                return error(404, "Unknown method " + path);
        }
    }

    private StreamingServerB.Response search(String path, String query, String type, int offset, int limit) {
        String q = query.toLowerCase(Locale.ROOT).trim();
        JsonArray albums = new JsonArray();
        JsonArray tracks = new JsonArray();
        JsonArray artists = new JsonArray();
        JsonArray playlists = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("albums")) {
            JsonObject a = e.getAsJsonObject();
            if (matches(q, a.get("title").getAsString()) || matches(q, artistName(a.get("artist").getAsString()))) {
                albums.add(album(a, false));
            }
        }
        for (JsonElement e : data.getAsJsonArray("tracks")) {
            JsonObject t = e.getAsJsonObject();
            if (matches(q, t.get("title").getAsString())) {
                tracks.add(track(t, true));
            }
        }
        for (JsonElement e : data.getAsJsonArray("artists")) {
            if (matches(q, e.getAsJsonObject().get("name").getAsString())) {
                artists.add(artist(e.getAsJsonObject()));
            }
        }
        for (JsonElement e : data.getAsJsonArray("playlists")) {
            if (matches(q, e.getAsJsonObject().get("name").getAsString())) {
                playlists.add(playlist(e.getAsJsonObject(), false));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("query", query);
        if ("/album/search".equals(path)) {
            o.add("albums", page(albums, offset, limit));
        } else if ("/artist/search".equals(path)) {
            o.add("artists", page(artists, offset, limit));
        } else if ("/track/search".equals(path)) {
            o.add("tracks", page(tracks, offset, limit));
        } else if ("playlists".equals(type)) {
            o.add("playlists", page(playlists, offset, limit));
        } else {
            o.add("albums", page(albums, offset, limit));
            o.add("tracks", page(tracks, offset, limit));
            o.add("artists", page(artists, offset, limit));
            o.add("playlists", page(playlists, offset, limit));
        }
        return ok(o);
    }

    private static boolean matches(String query, String text) {
        if (query.isEmpty()) {
            return false;
        }
        String t = text.toLowerCase(Locale.ROOT);
        for (String word : query.split("\\s+")) {
            if (!t.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private StreamingServerB.Response artistPage(String id) {
        JsonObject a = find("artists", "id", id);
        if (a == null) {
            return error(404, "Artist not found");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", a.get("id").getAsString());
        o.addProperty("name", a.get("name").getAsString());
        JsonArray top = new JsonArray();
        for (JsonElement t : data.getAsJsonArray("tracks")) {
            JsonObject track = t.getAsJsonObject();
            JsonObject album = find("albums", "id", track.get("album").getAsString());
            if (album.get("artist").getAsString().equals(a.get("id").getAsString())) {
                JsonObject item = new JsonObject();
                item.addProperty("type", "track");
                item.addProperty("id", track.get("id").getAsString());
                item.addProperty("title", track.get("title").getAsString());
                item.addProperty("artist_name", a.get("name").getAsString());
                item.addProperty("artist_id", a.get("id").getAsString());
                item.addProperty("album_id", album.get("id").getAsString());
                item.addProperty("album_title", album.get("title").getAsString());
                item.addProperty("image", server.imageUrl("/images/album-" + album.get("id").getAsString() + ".jpg"));
                item.addProperty("duration", track.get("duration").getAsLong());
                item.addProperty("hires", album.get("hires").getAsBoolean());
                top.add(item);
            }
        }
        o.add("top_tracks", top);
        JsonArray releases = new JsonArray();
        JsonArray albums = new JsonArray();
        JsonArray albumList = albumsOf(a.get("id").getAsString());
        for (int i = 0; i < Math.min(7, albumList.size()); i++) {
            albums.add(release(albumList.get(i).getAsJsonObject()));
        }
        JsonObject section = new JsonObject();
        section.addProperty("type", "album");
        section.addProperty("has_more", albumList.size() > 7);
        section.add("items", albums);
        releases.add(section);
        o.add("releases", releases);
        JsonArray similar = new JsonArray();
        for (JsonElement sid : a.getAsJsonArray("similar")) {
            JsonObject s = find("artists", "id", sid.getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("type", "artist");
            item.addProperty("id", s.get("id").getAsString());
            item.addProperty("name", s.get("name").getAsString());
            item.addProperty("image", server.imageUrl(s.get("picture").getAsString()));
            similar.add(item);
        }
        JsonObject similarSection = new JsonObject();
        similarSection.addProperty("has_more", false);
        similarSection.add("items", similar);
        o.add("similar_artists", similarSection);
        return ok(o);
    }

    private JsonObject release(JsonObject a) {
        JsonObject item = new JsonObject();
        item.addProperty("type", "album");
        item.addProperty("id", a.get("id").getAsString());
        item.addProperty("title", a.get("title").getAsString());
        item.addProperty("artist_name", artistName(a.get("artist").getAsString()));
        item.addProperty("artist_id", a.get("artist").getAsString());
        item.addProperty("image", server.imageUrl("/images/album-" + a.get("id").getAsString() + ".jpg"));
        item.addProperty("hires", a.get("hires").getAsBoolean());
        return item;
    }

    private JsonArray albumsOf(String artistId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("albums")) {
            if (e.getAsJsonObject().get("artist").getAsString().equals(artistId)) {
                list.add(album(e.getAsJsonObject(), false));
            }
        }
        return list;
    }

    private String artistName(String id) {
        JsonObject a = find("artists", "id", id);
        return a == null ? "" : a.get("name").getAsString();
    }

    private JsonObject album(JsonObject a, boolean full) {
        JsonObject o = new JsonObject();
        String id = a.get("id").getAsString();
        o.addProperty("id", id);
        o.addProperty("title", a.get("title").getAsString());
        int count = 0;
        long duration = 0;
        for (JsonElement t : data.getAsJsonArray("tracks")) {
            if (t.getAsJsonObject().get("album").getAsString().equals(id)) {
                count++;
                duration += t.getAsJsonObject().get("duration").getAsLong();
            }
        }
        o.addProperty("tracks_count", count);
        o.addProperty("duration", duration);
        o.addProperty("media_count", 1);
        o.addProperty("released_at", a.get("released_at").getAsLong());
        o.addProperty("release_date_original", a.get("release_date_original").getAsString());
        o.addProperty("veltabex_id", Long.parseLong(id));
        o.addProperty("popularity", a.get("popularity").getAsInt());
        JsonObject image = new JsonObject();
        String url = server.imageUrl("/images/album-" + id + ".jpg");
        image.addProperty("small", url);
        image.addProperty("thumbnail", url);
        image.addProperty("large", url);
        o.add("image", image);
        JsonObject artist = find("artists", "id", a.get("artist").getAsString());
        JsonObject ar = new JsonObject();
        ar.addProperty("id", artist.get("id").getAsString());
        ar.addProperty("name", artist.get("name").getAsString());
        ar.addProperty("slug", artist.get("slug").getAsString());
        ar.addProperty("albums_count", albumsOf2(artist.get("id").getAsString()));
        o.add("artist", ar);
        JsonObject label = find("labels", "id", a.get("label").getAsString());
        o.add("label", label.deepCopy());
        JsonObject genre = find("genres", "id", a.get("genre").getAsString());
        o.add("genre", genre.deepCopy());
        o.addProperty("hires", a.get("hires").getAsBoolean());
        o.addProperty("maximum_bit_depth", a.get("maximum_bit_depth").getAsString());
        o.addProperty("maximum_sampling_rate", a.get("maximum_sampling_rate").getAsString());
        // The streamable, displayable, purchasable, previewable, sampleable and downloadable flags
        // are always true for every album in this stub, whereas the real store sets them per
        // release.
        o.addProperty("streamable", true);
        o.addProperty("displayable", true);
        o.addProperty("purchasable", true);
        o.addProperty("previewable", true);
        o.addProperty("sampleable", true);
        o.addProperty("downloadable", true);
        if (full) {
            o.addProperty("copyright", "(P) " + label.get("name").getAsString());
            o.addProperty("description", "");
            o.add("goodies", new JsonArray());
        }
        return o;
    }

    private int albumsOf2(String artistId) {
        int n = 0;
        for (JsonElement e : data.getAsJsonArray("albums")) {
            if (e.getAsJsonObject().get("artist").getAsString().equals(artistId)) {
                n++;
            }
        }
        return n;
    }

    private JsonObject track(JsonObject t, boolean withAlbum) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.get("id").getAsString());
        o.addProperty("title", t.get("title").getAsString());
        o.addProperty("duration", t.get("duration").getAsLong());
        o.addProperty("track_number", t.get("track_number").getAsInt());
        o.addProperty("media_number", 1);
        JsonObject album = find("albums", "id", t.get("album").getAsString());
        JsonObject artist = find("artists", "id", album.get("artist").getAsString());
        JsonObject performer = new JsonObject();
        performer.addProperty("id", artist.get("id").getAsString());
        performer.addProperty("name", artist.get("name").getAsString());
        o.add("performer", performer);
        o.addProperty("performers", artist.get("name").getAsString() + ", MainArtist");
        o.addProperty("copyright", "(P) " + find("labels", "id", album.get("label").getAsString()).get("name").getAsString());
        boolean streamable = !t.has("streamable") || t.get("streamable").getAsBoolean();
        o.addProperty("streamable", streamable);
        o.addProperty("displayable", true);
        o.addProperty("purchasable", true);
        o.addProperty("previewable", true);
        o.addProperty("sampleable", true);
        o.addProperty("downloadable", true);
        o.addProperty("hires", album.get("hires").getAsBoolean());
        o.addProperty("maximum_bit_depth", album.get("maximum_bit_depth").getAsString());
        o.addProperty("maximum_sampling_rate", album.get("maximum_sampling_rate").getAsString());
        if (withAlbum) {
            o.add("album", album(album, false));
        }
        return o;
    }

    private JsonObject artist(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.get("id").getAsString());
        o.addProperty("name", a.get("name").getAsString());
        o.addProperty("slug", a.get("slug").getAsString());
        String url = server.imageUrl(a.get("picture").getAsString());
        o.addProperty("picture", url);
        o.addProperty("albums_count", albumsOf2(a.get("id").getAsString()));
        JsonObject image = new JsonObject();
        for (String size : new String[]{"small", "medium", "large", "extralarge", "mega"}) {
            image.addProperty(size, url);
        }
        o.add("image", image);
        JsonObject bio = new JsonObject();
        bio.addProperty("summary", a.get("biography").getAsString());
        bio.addProperty("content", a.get("biography").getAsString());
        o.add("biography", bio);
        return o;
    }

    private JsonObject playlist(JsonObject p, boolean unused) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.get("id").getAsString());
        o.addProperty("name", p.get("name").getAsString());
        o.addProperty("description", p.has("description") ? p.get("description").getAsString() : "");
        o.add("owner", p.get("owner").deepCopy());
        JsonArray ids = p.getAsJsonArray("tracks");
        long duration = 0;
        JsonArray images = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject t = find("tracks", "id", id.getAsString());
            duration += t.get("duration").getAsLong();
            if (images.size() < 4) {
                images.add(server.imageUrl("/images/album-" + t.get("album").getAsString() + ".jpg"));
            }
        }
        o.addProperty("tracks_count", ids.size());
        o.addProperty("duration", duration);
        o.add("images", images);
        o.add("images150", images);
        o.add("images300", images);
        o.addProperty("is_public", !p.has("is_public") || p.get("is_public").getAsBoolean());
        o.addProperty("is_collaborative", false);
        // Every playlist reports one fixed created_at and updated_at time here, even after it is
        // created or edited, whereas the real service reports each playlist's own times.
        o.addProperty("created_at", 1600000000L);
        o.addProperty("updated_at", 1600000000L);
        return o;
    }

    private JsonObject playlistById(String id) {
        JsonObject p = ownPlaylist(id);
        return p != null ? p : find("playlists", "id", id);
    }

    private JsonObject ownPlaylist(String id) {
        for (JsonObject p : userPlaylists) {
            if (p.get("id").getAsString().equals(id)) {
                return p;
            }
        }
        return null;
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray toArray(JsonArray source) {
        JsonArray copy = new JsonArray();
        for (JsonElement e : source) {
            copy.add(e.deepCopy());
        }
        return copy;
    }

    /** One page of a list: offset, limit, total and the items of the page. */
    static JsonObject page(JsonArray all, int offset, int limit) {
        JsonObject o = new JsonObject();
        o.addProperty("offset", offset);
        o.addProperty("limit", limit);
        o.addProperty("total", all.size());
        JsonArray items = new JsonArray();
        for (int i = Math.max(0, offset); i < Math.min(all.size(), offset + limit); i++) {
            items.add(all.get(i));
        }
        o.add("items", items);
        return o;
    }

    private static JsonObject status(String value) {
        JsonObject o = new JsonObject();
        o.addProperty("status", value);
        return o;
    }

    private static StreamingServerB.Response ok(JsonObject o) {
        return new StreamingServerB.Response(200, o.toString());
    }

    private static StreamingServerB.Response error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("code", code);
        o.addProperty("message", message);
        return new StreamingServerB.Response(code, o.toString());
    }
}
