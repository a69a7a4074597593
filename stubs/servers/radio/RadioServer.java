/* Stand-in for the radio directories' web APIs (compiled with the tests): one HTTP server on a
 * loopback address that answers the regional radio directory (radio.net pages: RadioNetApi's
 * /info/v2 requests and the partner sign-in and registration under /info/partner_v3/user) and the
 * audio platform's open API (the Ximalaya pages, under /xmly). Every answer is computed from the
 * small catalogue in radio-catalog.json beside this file: categories, stations, podcasts and
 * their paging, search (playlists too, of which the catalogue holds none), details, similar and family stations, and for each user the bookmarks,
 * play log (recents) and recommendations, kept in memory. Sign-in is a plain stand-in: any
 * non-empty login and password is a free account, unless the login was registered here with
 * another password. The platform's requests need the token its /oauth2 answer hands out.
 * Start: new RadioServer().start(); then point the app at it (RadioNetApi.baseUrl =
 * radioNetBase(), xmlyapi.TimeFormatter.baseUrl = xmlyBase()). The radio directory, its first
 * pages, the personal radio and the vendor's radio list are answered by RadioServices here too. */
package radio;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public class RadioServer {

    private final HttpServer http;
    private final JsonObject radionet;
    private final JsonObject xmly;
    /** The other radio services on the same address (see RadioServices). */
    final RadioServices services;
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    /** Registered logins and their passwords. */
    final Map<String, String> accounts = new ConcurrentHashMap<>();
    /** Bookmarked entry ids by user. */
    final Map<String, Set<String>> bookmarks = new ConcurrentHashMap<>();
    /** Played entry ids by user, latest last. */
    final Map<String, List<String>> plays = new ConcurrentHashMap<>();
    private final Set<String> tokens = Collections.synchronizedSet(new LinkedHashSet<>());

    public RadioServer() throws IOException {
        JsonObject catalog = loadCatalog();
        radionet = catalog.getAsJsonObject("radionet");
        xmly = catalog.getAsJsonObject("ximalaya");
        services = new RadioServices(catalog);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    /** The catalogue file: stubs/servers/radio/radio-catalog.json of the project (the tests' working folder). */
    public static JsonObject loadCatalog() throws IOException {
        File file = new File(System.getProperty("radio.catalog", "stubs/servers/radio/radio-catalog.json"));
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public RadioServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    public String radioNetBase() {
        return baseUrl();
    }

    public String xmlyBase() {
        return baseUrl() + "/xmly";
    }

    public String tuneInBase() {
        return baseUrl() + "/tunein";
    }

    public String opmlBase() {
        return baseUrl() + "/opml";
    }

    public String pandora2Base() {
        return baseUrl() + "/pandora2";
    }

    /** "METHOD /path?query" of every request so far. */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        int status;
        String body;
        try {
            String rawQuery = ex.getRequestURI().getRawQuery();
            String path = ex.getRequestURI().getPath();
            log.add(ex.getRequestMethod() + " " + path + (rawQuery == null ? "" : "?" + rawQuery));
            Map<String, String> q = parseForm(rawQuery);
            String requestBody = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            if (!requestBody.trim().startsWith("{")) q.putAll(parseForm(requestBody));
            String[] answer = RadioServices.handles(path)
                    ? services.answer(baseUrl(), path, q, ex.getRequestHeaders().getFirst("Authorization"),
                    ex.getRequestHeaders().getFirst("X-AuthToken"), requestBody)
                    : path.startsWith("/xmly/") ? xmly(path.substring(5), q) : radionet(path, q);
            status = Integer.parseInt(answer[0]);
            body = answer[1];
        } catch (RuntimeException e) {
            status = 500;
            body = "{\"error\":\"" + e + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    private static String[] ok(Object json) {
        return new String[]{"200", json.toString()};
    }

    private static String[] error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return new String[]{String.valueOf(status), o.toString()};
    }

    // ---- the regional radio directory ----

    private String[] radionet(String path, Map<String, String> q) {
        switch (path) {
            case "/info/partner_v3/user/login":
                return login(q.getOrDefault("login", ""), q.getOrDefault("password", ""));
            case "/info/partner_v3/user/register":
                return register(q);
            case "/info/v2/account/anonymous": {
                JsonObject o = new JsonObject();
                o.addProperty("token", "anonymous-" + q.getOrDefault("device", ""));
                return ok(o);
            }
            case "/info/v2/editorspicks":
                return ok(list(filter(s -> bool(s, "editorsPick")), 1, 1));
            case "/info/v2/topstations": {
                List<JsonObject> top = sorted(filter(s -> "station".equals(str(s, "type"))), "RANK");
                int count = intOf(q.get("count"), 100);
                return ok(list(top.subList(0, Math.min(count, top.size())), 1, 1));
            }
            case "/info/v2/categories":
                return ok(categories(q.getOrDefault("category", ""), q.get("country")));
            case "/info/v2/stations":
                return ok(page(sorted(filter(inCategory(q.getOrDefault("category", ""), q.getOrDefault("value", ""))
                        .and(s -> "station".equals(str(s, "type")))), q.get("sort")), q));
            case "/info/v2/podcasts":
                return ok(page(sorted(filter(s -> "podcast".equals(str(s, "type"))), q.get("sort")), q));
            case "/info/v2/search":
                return ok(page(sorted(filter(matches(q.getOrDefault("type", "stations"), q.getOrDefault("q", ""))), q.get("sort")), q));
            case "/info/v2/station": {
                JsonObject s = station(q.get("id"));
                return s == null ? error(404, "no such station") : ok(s);
            }
            case "/info/v2/nowplaying": {
                JsonObject s = station(q.get("id"));
                if (s == null) return error(404, "no such station");
                JsonObject o = new JsonObject();
                o.addProperty("id", str(s, "id"));
                o.addProperty("nowPlaying", str(s, "nowPlaying"));
                return ok(o);
            }
            case "/info/v2/similar": {
                JsonObject s = station(q.get("id"));
                if (s == null) return error(404, "no such station");
                Set<String> genres = strings(s, "genres");
                String type = q.getOrDefault("type", str(s, "type"));
                return ok(list(sorted(filter(o -> !str(o, "id").equals(str(s, "id")) && type.equals(str(o, "type"))
                        && !Collections.disjoint(genres, strings(o, "genres"))), "RANK"), 1, 1));
            }
            case "/info/v2/family": {
                String type = "PODCASTS".equals(q.get("content")) ? "podcast" : "station";
                String family = q.getOrDefault("name", "");
                return ok(list(sorted(filter(o -> !family.isEmpty() && family.equals(str(o, "family")) && type.equals(str(o, "type"))),
                        "RANK"), 1, 1));
            }
            case "/info/v2/user/bookmarks":
                return ok(list(ofIds(bookmarks.getOrDefault(q.getOrDefault("user", ""), Collections.emptySet()),
                        q.get("type")), 1, 1));
            case "/info/v2/user/bookmarks/add":
            case "/info/v2/user/bookmarks/remove": {
                if (station(q.get("id")) == null) return error(404, "no such station");
                Set<String> set = bookmarks.computeIfAbsent(q.getOrDefault("user", ""), k -> Collections.synchronizedSet(new LinkedHashSet<>()));
                boolean changed = path.endsWith("add") ? set.add(q.get("id")) : set.remove(q.get("id"));
                JsonObject o = new JsonObject();
                o.addProperty("changed", changed);
                return ok(o);
            }
            case "/info/v2/playlog": {
                if (station(q.get("id")) == null) return error(404, "no such station");
                plays.computeIfAbsent(q.getOrDefault("user", ""), k -> Collections.synchronizedList(new ArrayList<>())).add(q.get("id"));
                return ok(new JsonObject());
            }
            case "/info/v2/user/recents": {
                List<String> played = new ArrayList<>(plays.getOrDefault(q.getOrDefault("user", ""), Collections.emptyList()));
                Collections.reverse(played);
                return ok(list(ofIds(new LinkedHashSet<>(played), q.get("type")), 1, 1));
            }
            case "/info/v2/user/recommended":
                return ok(list(recommended(q.getOrDefault("user", ""), q.getOrDefault("type", "station")), 1, 1));
            default:
                return error(404, "not found");
        }
    }

    private String[] login(String login, String password) {
        if (login.isEmpty() || password.isEmpty()) return error(400, "login and password are required");
        String registered = accounts.get(login);
        if (registered != null && !registered.equals(password)) return error(401, "wrong login or password");
        JsonObject o = new JsonObject();
        o.addProperty("login", login);
        o.addProperty("premium", false);
        return ok(o);
    }

    private String[] register(Map<String, String> q) {
        String login = q.getOrDefault("login", "");
        String password = q.getOrDefault("password", "");
        if (login.isEmpty() || password.isEmpty() || q.getOrDefault("email", "").isEmpty()) {
            return error(400, "email, login and password are required");
        }
        if (!"true".equals(q.get("termsofuse")) || !"true".equals(q.get("dataprotect"))) {
            return error(400, "the terms of use and data protection must be accepted");
        }
        if (accounts.putIfAbsent(login, password) != null) return error(409, "login taken");
        JsonObject o = new JsonObject();
        o.addProperty("login", login);
        return ok(o);
    }

    private List<JsonObject> all() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : radionet.getAsJsonArray("stations")) list.add(e.getAsJsonObject());
        return list;
    }

    private List<JsonObject> filter(Predicate<JsonObject> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : all()) if (p.test(s)) list.add(s);
        return list;
    }

    private JsonObject station(String id) {
        for (JsonObject s : all()) if (str(s, "id").equals(id)) return s;
        return null;
    }

    private List<JsonObject> ofIds(Set<String> ids, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : ids) {
            JsonObject s = station(id);
            if (s != null && (type == null || type.isEmpty() || type.equals(str(s, "type")))) list.add(s);
        }
        return list;
    }

    /** Entries of the type sharing a genre with what the user played or bookmarked, not bookmarked yet; else the top ones. */
    private List<JsonObject> recommended(String user, String type) {
        Set<String> seen = new LinkedHashSet<>(plays.getOrDefault(user, Collections.emptyList()));
        Set<String> marked = bookmarks.getOrDefault(user, Collections.emptySet());
        seen.addAll(marked);
        Set<String> genres = new LinkedHashSet<>();
        for (String id : seen) {
            JsonObject s = station(id);
            if (s != null) genres.addAll(strings(s, "genres"));
        }
        List<JsonObject> list = sorted(filter(s -> type.equals(str(s, "type")) && !marked.contains(str(s, "id"))
                && (genres.isEmpty() || !Collections.disjoint(genres, strings(s, "genres")))), "RANK");
        return list.subList(0, Math.min(10, list.size()));
    }

    private static Predicate<JsonObject> inCategory(String category, String value) {
        switch (category) {
            case "genres":
                return s -> strings(s, "genres").contains(value);
            case "topics":
                return s -> strings(s, "topics").contains(value);
            case "languages":
                return s -> strings(s, "languages").contains(value);
            case "cities":
                return s -> value.equals(str(s, "city"));
            case "countries":
            case "continents":
                return s -> value.equals(str(s, "country"));
            default:
                return s -> false;
        }
    }

    private static Predicate<JsonObject> matches(String type, String query) {
        String q = query.toLowerCase(Locale.ROOT);
        switch (type) {
            case "podcasts":
                return s -> "podcast".equals(str(s, "type")) && (contains(str(s, "name"), q) || contains(str(s, "description"), q));
            case "stationsbysong":
                return s -> "station".equals(str(s, "type")) && contains(str(s, "nowPlaying"), q);
            case "playlists":
                return s -> "playlist".equals(str(s, "type")) && contains(str(s, "name"), q);
            default:
                return s -> "station".equals(str(s, "type")) && (contains(str(s, "name"), q) || contains(str(s, "city"), q)
                        || strings(s, "genres").stream().anyMatch(g -> contains(g, q)));
        }
    }

    private static boolean contains(String text, String lowerQuery) {
        return !lowerQuery.isEmpty() && text.toLowerCase(Locale.ROOT).contains(lowerQuery);
    }

    private static List<JsonObject> sorted(List<JsonObject> list, String sort) {
        List<JsonObject> copy = new ArrayList<>(list);
        Comparator<JsonObject> byName = Comparator.comparing(s -> str(s, "name").toLowerCase(Locale.ROOT));
        if ("STATION_NAME".equals(sort)) {
            copy.sort(byName);
        } else if ("COUNTRY".equals(sort)) {
            copy.sort(Comparator.<JsonObject, String>comparing(s -> str(s, "country")).thenComparing(byName));
        } else {
            copy.sort(Comparator.comparingInt(s -> s.has("rank") ? s.get("rank").getAsInt() : Integer.MAX_VALUE));
        }
        return copy;
    }

    /** The category list: genres, topics, languages, cities (of one country when asked), countries (by continent for "continents"). */
    private JsonObject categories(String category, String country) {
        JsonObject cats = radionet.getAsJsonObject("categories");
        String key = "continents".equals(category) ? "countries" : category;
        List<JsonObject> items = new ArrayList<>();
        if (cats.has(key)) {
            for (JsonElement e : cats.getAsJsonArray(key)) {
                JsonObject c = e.getAsJsonObject();
                if (country != null && "cities".equals(key) && !country.equals(str(c, "country"))) continue;
                JsonObject item = c.deepCopy();
                item.addProperty("type", "category");
                items.add(item);
            }
        }
        if ("continents".equals(category)) {
            items.sort(Comparator.<JsonObject, String>comparing(c -> str(c, "continent")).thenComparing(c -> str(c, "name")));
        }
        return list(items, 1, 1);
    }

    private static JsonObject page(List<JsonObject> all, Map<String, String> q) {
        int size = Math.max(1, intOf(q.get("size"), 20));
        int page = Math.max(1, intOf(q.get("page"), 1));
        int from = Math.min((page - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        return list(all.subList(from, to), page, Math.max(1, (all.size() + size - 1) / size));
    }

    private static JsonObject list(List<JsonObject> items, int page, int totalPages) {
        JsonObject o = new JsonObject();
        JsonArray array = new JsonArray();
        for (JsonObject i : items) array.add(i);
        o.add("items", array);
        o.addProperty("page", page);
        o.addProperty("totalPages", totalPages);
        return o;
    }

    // ---- the audio platform ----

    private String[] xmly(String path, Map<String, String> q) {
        if ("/oauth2/secure_access_token".equals(path)) {
            // A token is handed out to any caller here without checking a client id, secret or
            // signature, and it never expires even though expires_in says 7200 seconds, whereas
            // the platform's real token endpoint checks the app's credentials.
            String token = "xmly-token-" + (tokens.size() + 1);
            tokens.add(token);
            JsonObject o = new JsonObject();
            o.addProperty("access_token", token);
            o.addProperty("expires_in", 7200);
            return ok(o);
        }
        if (!tokens.contains(q.getOrDefault("access_token", ""))) {
            return error(401, "invalid access_token");
        }
        String query = q.getOrDefault("q", "").toLowerCase(Locale.ROOT);
        switch (path) {
            case "/categories/list":
                return ok(xmly.getAsJsonArray("categories"));
            case "/v2/tags/list": {
                JsonArray tags = new JsonArray();
                for (JsonObject c : objects("categories")) {
                    if (c.get("id").getAsLong() != longOf(q.get("category_id"))) continue;
                    for (JsonElement t : c.getAsJsonArray("tags")) {
                        JsonObject tag = new JsonObject();
                        tag.addProperty("tag_name", t.getAsString());
                        tag.addProperty("cover_url_large", str(c, "cover_url_large"));
                        tags.add(tag);
                    }
                }
                return ok(tags);
            }
            case "/v2/albums/list": {
                long cat = longOf(q.get("category_id"));
                String tag = q.getOrDefault("tag_name", "");
                List<JsonObject> albums = xfilter("albums", a -> a.get("category_id").getAsLong() == cat
                        && (tag.isEmpty() || tag.equals(str(a, "tag"))));
                albums.sort(Comparator.comparingLong(a -> -a.get("2".equals(q.get("calc_dimension")) ? "updated_at" : "play_count").getAsLong()));
                return ok(xpage("albums", albums, q));
            }
            case "/albums/browse": {
                long album = longOf(q.get("album_id"));
                JsonObject a = xfind("albums", album);
                if (a == null) return error(404, "no such album");
                List<JsonObject> tracks = new ArrayList<>();
                for (JsonObject t : xfilter("tracks", t -> t.get("album").getAsLong() == album)) tracks.add(track(t));
                tracks.sort(Comparator.comparingLong(t -> t.get("id").getAsLong()));
                if ("desc".equals(q.get("sort"))) Collections.reverse(tracks);
                return ok(xpage("tracks", tracks, q));
            }
            case "/live/provinces":
                return ok(xmly.getAsJsonArray("provinces"));
            case "/live/radios": {
                int type = (int) longOf(q.get("radio_type"));
                long province = longOf(q.get("province_code"));
                return ok(xpage("radios", xfilter("radios", r -> r.get("radio_type").getAsInt() == type
                        && (type != 2 || r.get("province_code").getAsLong() == province)), q));
            }
            case "/v2/announcers/categories":
                return ok(xmly.getAsJsonArray("announcerCategories"));
            case "/v2/announcers/list": {
                long cat = longOf(q.get("vcategory_id"));
                List<JsonObject> list = xfilter("announcers", a -> a.get("vcategory_id").getAsLong() == cat);
                String key = "3".equals(q.get("calc_dimension")) ? "follower_count" : "2".equals(q.get("calc_dimension")) ? "id" : "released_track_count";
                list.sort(Comparator.comparingLong(a -> -a.get(key).getAsLong()));
                return ok(xpage("announcers", list, q));
            }
            case "/v2/albums/by_announcer": {
                long aid = longOf(q.get("aid"));
                return ok(xpage("albums", xfilter("albums", a -> a.get("announcer").getAsLong() == aid), q));
            }
            case "/search/albums":
                return ok(xpage("albums", xfilter("albums", a -> contains(str(a, "album_title"), query)), q));
            case "/search/radios":
                return ok(xpage("radios", xfilter("radios", r -> contains(str(r, "radio_name"), query)), q));
            case "/search/tracks": {
                List<JsonObject> tracks = new ArrayList<>();
                for (JsonObject t : xfilter("tracks", t -> contains(str(t, "track_title"), query))) tracks.add(track(t));
                return ok(xpage("tracks", tracks, q));
            }
            default:
                return error(404, "not found");
        }
    }

    /** A track as the platform answers it: with its album's cover and the announcer's nickname. */
    private JsonObject track(JsonObject t) {
        JsonObject o = t.deepCopy();
        JsonObject album = xfind("albums", t.get("album").getAsLong());
        if (album != null) {
            o.addProperty("cover_url_large", str(album, "cover_url_large"));
            JsonObject announcer = xfind("announcers", album.get("announcer").getAsLong());
            JsonObject a = new JsonObject();
            a.addProperty("nickname", announcer == null ? "" : str(announcer, "nickname"));
            o.add("announcer", a);
        }
        return o;
    }

    private List<JsonObject> objects(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : xmly.getAsJsonArray(key)) list.add(e.getAsJsonObject());
        return list;
    }

    private List<JsonObject> xfilter(String key, Predicate<JsonObject> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : objects(key)) if (p.test(o)) list.add(o);
        return list;
    }

    private JsonObject xfind(String key, long id) {
        for (JsonObject o : objects(key)) if (o.get("id").getAsLong() == id) return o;
        return null;
    }

    private static JsonObject xpage(String key, List<JsonObject> all, Map<String, String> q) {
        int count = Math.max(1, intOf(q.get("count"), 20));
        int page = Math.max(1, intOf(q.get("page"), 1));
        int from = Math.min((page - 1) * count, all.size());
        int to = Math.min(from + count, all.size());
        JsonObject o = new JsonObject();
        JsonArray array = new JsonArray();
        for (JsonObject i : all.subList(from, to)) array.add(i);
        o.add(key, array);
        o.addProperty("total_count", all.size());
        o.addProperty("total_page", Math.max(1, (all.size() + count - 1) / count));
        o.addProperty("current_page", page);
        return o;
    }

    // ---- helpers ----

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    static Set<String> strings(JsonObject o, String key) {
        Set<String> set = new LinkedHashSet<>();
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) set.add(e.getAsString());
        return set;
    }

    static int intOf(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static long longOf(String s) {
        try {
            return Long.parseLong(s);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Runs the server until stopped (prints its addresses). */
    public static void main(String[] args) throws Exception {
        RadioServer server = new RadioServer().start();
        System.out.println("radio directory: " + server.radioNetBase());
        System.out.println("audio platform: " + server.xmlyBase());
        Thread.currentThread().join();
    }
}
