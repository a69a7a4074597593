/* Stand-in for more radio services' web APIs (compiled with the tests), served by RadioServer
 * on the same loopback address: the radio directory's newer JSON API under /tunein (home, browse,
 * categories paged by "offset", search, profiles and their contents, the user's follows, follow
 * and unfollow, the user's profile), its first OPML API under /opml (Browse.ashx, Search.ashx,
 * Tune.ashx), the personal radio's (Pandora2) web calls under /pandora2/api/v1 (genres, the
 * user's stations, search, a station's tracks) and the vendor's radio list (/prod/radio/list).
 * Every answer is computed from radio-catalog.json. Sign-in is a plain stand-in: any bearer
 * token (TuneIn) or X-AuthToken (Pandora2) names its user; requests that need a user refuse
 * without one (401). Point the app at it: TuneInRepository.baseUrl = tuneInBase(),
 * TuneInSource.setBaseUrl(opmlBase()), CryptoKeys.baseUrl = pandora2Base(),
 * RadioListManager.baseUrl = baseUrl(). */
package radio;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class RadioServices {

    private final JsonObject tunein;
    private final JsonObject opml;
    private final JsonObject pandora2;
    private final JsonObject vendorRadio;
    /** Followed guide ids by TuneIn user (the bearer token). */
    final Map<String, Set<String>> follows = new ConcurrentHashMap<>();

    RadioServices(JsonObject catalog) {
        tunein = catalog.getAsJsonObject("tunein");
        opml = catalog.getAsJsonObject("opml");
        pandora2 = catalog.getAsJsonObject("pandora2");
        vendorRadio = catalog.getAsJsonObject("vendorRadio");
    }

    static boolean handles(String path) {
        return path.startsWith("/tunein/") || path.startsWith("/opml/") || path.startsWith("/pandora2/")
                || path.equals("/prod/radio/list");
    }

    /** The answer (status, body) to a request; base is the server's address. */
    String[] answer(String base, String path, Map<String, String> q, String auth, String token, String body) {
        if (path.startsWith("/tunein/")) return tunein(base + "/tunein", path.substring(7), q, auth);
        if (path.startsWith("/opml/")) return new String[]{"200", opml(base + "/opml", path.substring(5), q)};
        if (path.startsWith("/pandora2/")) return pandora2(path.substring(9), token, body);
        return new String[]{"200", vendorRadio.toString()};
    }

    // ---- the radio directory, newer API ----

    private String[] tunein(String base, String path, Map<String, String> q, String auth) {
        String user = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
        if (path.equals("/categories/home")) {
            JsonArray items = new JsonArray();
            for (JsonElement e : tunein.getAsJsonArray("home")) {
                JsonObject h = e.getAsJsonObject();
                JsonObject c = container(h.get("Title").getAsString(), "Stations", h.get("Layout").getAsString(),
                        stationsIn(h.get("id").getAsString()), base, user);
                JsonObject more = new JsonObject();
                more.add("More", link(base + "/categories/" + h.get("id").getAsString()));
                c.add("Pivots", more);
                items.add(c);
            }
            return ok(answer("Home", items, null));
        }
        if (path.equals("/categories/browse")) {
            JsonArray items = new JsonArray();
            for (JsonElement e : tunein.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("GuideId", c.get("id").getAsString());
                item.addProperty("Title", c.get("Title").getAsString());
                JsonObject actions = new JsonObject();
                actions.add("Browse", link(base + "/categories/" + c.get("id").getAsString()));
                item.add("Actions", actions);
                items.add(item);
            }
            return ok(answer("Browse", items, null));
        }
        if (path.startsWith("/categories/")) {
            String id = path.substring("/categories/".length());
            List<JsonObject> all = stationsIn(id);
            int size = tunein.get("pageSize").getAsInt();
            int offset = RadioServer.intOf(q.get("offset"), 0);
            JsonArray items = new JsonArray();
            for (int i = offset; i < Math.min(all.size(), offset + size); i++) items.add(station(all.get(i), base, user));
            String next = offset + size < all.size() ? base + "/categories/" + id + "?offset=" + (offset + size) : null;
            return ok(answer(id, items, next));
        }
        if (path.equals("/profiles")) {
            String query = q.getOrDefault("query", "").toLowerCase(Locale.ROOT);
            JsonArray items = new JsonArray();
            for (JsonObject s : stations()) {
                if (!query.isEmpty() && s.get("Title").getAsString().toLowerCase(Locale.ROOT).contains(query)) {
                    items.add(station(s, base, user));
                }
            }
            return ok(answer("Search", items, null));
        }
        if (path.equals("/profiles/me")) {
            if (user.isEmpty()) return error(401, "not signed in");
            JsonObject me = new JsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("GuideId", "u-" + user);
            item.addProperty("Title", user);
            me.add("Item", item);
            return ok(me);
        }
        if (path.equals("/profiles/me/follows")) {
            if (user.isEmpty()) return error(401, "not signed in");
            if (q.containsKey("guideId")) {
                if (find(q.get("guideId")) == null) return error(404, "no such station");
                // Follows are kept only in this object's in-memory map, so they vanish when the
                // server stops, unlike the real directory, which stores them with the user's
                // account.
                follows.computeIfAbsent(user, k -> new LinkedHashSet<>()).add(q.get("guideId"));
                return ok(new JsonObject());
            }
            List<JsonObject> followed = new ArrayList<>();
            for (String id : follows.getOrDefault(user, new LinkedHashSet<String>())) {
                JsonObject s = find(id);
                if (s != null) followed.add(s);
            }
            JsonArray items = new JsonArray();
            if (!followed.isEmpty()) items.add(container("Stations", "Stations", "List", followed, base, user));
            return ok(answer("Favorites", items, null));
        }
        if (path.equals("/profiles/me/follows/delete")) {
            if (user.isEmpty()) return error(401, "not signed in");
            Set<String> set = follows.get(user);
            if (set == null || !set.remove(q.getOrDefault("guideId", ""))) return error(404, "not followed");
            return ok(new JsonObject());
        }
        if (path.startsWith("/profiles/")) {
            String rest = path.substring("/profiles/".length());
            boolean contents = rest.endsWith("/contents");
            String id = contents ? rest.substring(0, rest.length() - "/contents".length()) : rest;
            JsonObject s = find(id);
            if (s == null) return error(404, "no such profile");
            if (contents) {
                JsonArray items = new JsonArray();
                items.add(station(s, base, user));
                return ok(answer(s.get("Title").getAsString(), items, null));
            }
            JsonObject o = new JsonObject();
            JsonObject header = new JsonObject();
            header.addProperty("Title", s.get("Title").getAsString());
            o.add("Header", header);
            o.add("Item", station(s, base, user));
            JsonObject pivots = new JsonObject();
            pivots.add("Contents", link(base + "/profiles/" + id + "/contents"));
            o.add("Pivots", pivots);
            return ok(o);
        }
        if (path.startsWith("/account/")) {
            return new String[]{"200", "{\"page\":\"sign in\"}"};
        }
        return error(404, "no such page");
    }

    private List<JsonObject> stations() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : tunein.getAsJsonArray("stations")) list.add(e.getAsJsonObject());
        return list;
    }

    private List<JsonObject> stationsIn(String category) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : stations()) {
            for (JsonElement c : s.getAsJsonArray("categories")) {
                if (c.getAsString().equals(category)) list.add(s);
            }
        }
        return list;
    }

    private JsonObject find(String id) {
        for (JsonObject s : stations()) {
            if (s.get("GuideId").getAsString().equals(id)) return s;
        }
        return null;
    }

    private JsonObject station(JsonObject s, String base, String user) {
        String id = s.get("GuideId").getAsString();
        JsonObject item = new JsonObject();
        for (String k : new String[]{"GuideId", "Title", "Subtitle", "Description", "Image"}) item.add(k, s.get(k));
        JsonObject location = new JsonObject();
        location.addProperty("DisplayName", s.get("Location").getAsString());
        JsonObject properties = new JsonObject();
        properties.add("Location", location);
        item.add("Properties", properties);
        JsonObject actions = new JsonObject();
        actions.add("Profile", link(base + "/profiles/" + id));
        JsonObject play = new JsonObject();
        play.addProperty("Url", s.get("stream").getAsString());
        actions.add("Play", play);
        JsonObject follow = new JsonObject();
        boolean following = follows.getOrDefault(user, new LinkedHashSet<String>()).contains(id);
        follow.addProperty("IsFollowing", following);
        follow.addProperty("FollowText", following ? "Following" : "Follow");
        actions.add("Follow", follow);
        item.add("Actions", actions);
        return item;
    }

    private JsonObject container(String title, String type, String layout, List<JsonObject> children, String base, String user) {
        JsonObject c = new JsonObject();
        c.addProperty("Title", title);
        c.addProperty("ContainerType", type);
        JsonObject presentation = new JsonObject();
        presentation.addProperty("Layout", layout);
        c.add("Presentation", presentation);
        JsonArray array = new JsonArray();
        for (JsonObject s : children) array.add(station(s, base, user));
        c.add("Children", array);
        return c;
    }

    private static JsonObject answer(String title, JsonArray items, String next) {
        JsonObject o = new JsonObject();
        JsonObject header = new JsonObject();
        header.addProperty("Title", title);
        o.add("Header", header);
        o.add("Items", items);
        if (next != null) {
            JsonObject paging = new JsonObject();
            paging.addProperty("Next", next);
            o.add("Paging", paging);
        }
        return o;
    }

    private static JsonObject link(String url) {
        JsonObject o = new JsonObject();
        o.addProperty("Url", url);
        return o;
    }

    // ---- the radio directory, first API (OPML) ----

    private String opml(String base, String path, Map<String, String> q) {
        if (path.equals("/Tune.ashx")) {
            for (JsonElement e : opml.getAsJsonArray("stations")) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("guide_id").getAsString().equals(q.get("id"))) return s.get("stream").getAsString() + "\n";
            }
            return "";
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><opml version=\"1\"><head><title>");
        StringBuilder body = new StringBuilder();
        if (path.equals("/Search.ashx")) {
            sb.append("Search");
            String query = q.getOrDefault("query", "").toLowerCase(Locale.ROOT);
            for (JsonElement e : opml.getAsJsonArray("stations")) {
                JsonObject s = e.getAsJsonObject();
                if (!query.isEmpty() && s.get("text").getAsString().toLowerCase(Locale.ROOT).contains(query)) body.append(audio(base, s));
            }
        } else if (q.containsKey("c")) {
            sb.append(q.get("c"));
            for (JsonElement e : opml.getAsJsonArray("stations")) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("category").getAsString().equals(q.get("c"))) body.append(audio(base, s));
            }
        } else {
            sb.append("Browse");
            for (JsonElement e : opml.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                body.append("<outline type=\"link\" text=\"").append(c.get("text").getAsString()).append("\" URL=\"")
                        .append(base).append("/Browse.ashx?c=").append(c.get("key").getAsString()).append("\" key=\"")
                        .append(c.get("key").getAsString()).append("\" image=\"").append(c.get("image").getAsString()).append("\"/>");
            }
        }
        return sb.append("</title></head><body>").append(body).append("</body></opml>").toString();
    }

    private static String audio(String base, JsonObject s) {
        String id = s.get("guide_id").getAsString();
        return "<outline type=\"audio\" text=\"" + s.get("text").getAsString() + "\" URL=\"" + base + "/Tune.ashx?id=" + id
                + "\" guide_id=\"" + id + "\" image=\"" + s.get("image").getAsString() + "\"/>";
    }

    // ---- the personal radio (Pandora2) ----

    private String[] pandora2(String path, String token, String body) {
        if (token == null || token.isEmpty()) return error(401, "no auth token");
        JsonObject in = body == null || body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        JsonObject o = new JsonObject();
        switch (path) {
            case "/api/v1/station/getGenreCategories":
                o.add("categories", pandora2.get("genres"));
                return ok(o);
            // The station list is the same catalog list for every token, unlike the real service,
            // which returns the signed-in user's own stations; the token is only checked for being
            // non-empty.
            case "/api/v1/station/getStations":
                o.add("stations", pandora2.get("stations"));
                return ok(o);
            case "/api/v1/search/fullSearch": {
                String query = in.has("query") ? in.get("query").getAsString().toLowerCase(Locale.ROOT) : "";
                o.add("artists", named("artists", query));
                o.add("tracks", named("tracks", query));
                JsonArray genres = new JsonArray();
                for (JsonElement g : pandora2.getAsJsonArray("genres")) {
                    for (JsonElement s : g.getAsJsonObject().getAsJsonArray("genreStations")) {
                        if (!query.isEmpty() && s.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT).contains(query)) genres.add(s);
                    }
                }
                o.add("genreStations", genres);
                return ok(o);
            }
            case "/api/v1/playlist/getFragment": {
                String station = in.has("stationId") ? in.get("stationId").getAsString() : "";
                if (station.isEmpty()) return error(400, "no station");
                // The stationId is checked only for being present and non-empty: every station
                // gets the same catalog tracks, whereas the real service answers with tracks for
                // the station asked for.
                o.add("tracks", pandora2.get("tracks"));
                return ok(o);
            }
            default:
                return error(404, "no such call");
        }
    }

    private JsonArray named(String key, String query) {
        JsonArray found = new JsonArray();
        for (JsonElement e : pandora2.getAsJsonArray(key)) {
            String name = e.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT);
            String artist = e.getAsJsonObject().has("artistName") ? e.getAsJsonObject().get("artistName").getAsString().toLowerCase(Locale.ROOT) : "";
            if (!query.isEmpty() && (name.contains(query) || artist.contains(query))) found.add(e);
        }
        return found;
    }

    private static String[] ok(JsonObject o) {
        return new String[]{"200", o.toString()};
    }

    private static String[] error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return new String[]{String.valueOf(status), o.toString()};
    }
}
