/* Stand-in for the network speaker (compiled with the tests), part P08: the accounts of streaming
 * services group B that the speaker signs in to and keeps (PlayQueue UserLogin, UserLogout and
 * GetUserInfo for the sources "Veltabex", "Rhapsody" and its brand "AldiLife", and "IxsaVex").
 * Other sources go on to the handlers registered before. The speaker "signs in" without asking
 * the service: any user name with a password (or a code or token) gives an account of the
 * stand-in catalogue's user; an empty one is refused. Accounts are free ones: the hi-res store's
 * hiresPurchasesStreaming is false unless a test sets extra "veltabex.hires" to "true".
 * The radio service "jalsaLin" (source of the same actions): a sign-in gives the account the
 * app reads (profileId, sessionId, country; "not login" when signed out), an empty name or
 * password is refused with a UPnP error. A jalsaLin queue names no tracks, only the station's
 * SearchUrl (PlayQueue CreateQueue): the speaker asks that address of the service (on loopback
 * only, with the account's profile and session) for the station and queues its stream.
 * A sound machine ("IxsaVex") queue is one entry's SearchUrl alike: the speaker asks it (loopback
 * only, with the account's token as Bearer) for the sound, {name, stream}, and queues the stream.
 * A hi-res store ("Veltabex") queue names an album's address alike: the speaker asks it (loopback
 * only, with the account's token) and queues the album's tracks (uri "veltabex:track:<id>").
 * A catalogue ("Rhapsody", "AldiLife") queue names an album's tracks alike (uri "torraria:track:<id>").
 * A Tidal queue alike: the page's tracks, asked with the speaker's Tidal session (P07Commands);
 * a queue of the newer Deezer pages ("Deezer2") alike, with its Deezer2 session.
 * The business music service ("Soundtrack") pairs the speaker from its own side: GetUserInfo tells
 * whether it is paired ({"paired": "true"}, extra "soundtrack.paired"; not paired by default). */
package speaker.commands;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import speaker.SpeakerAction;
import speaker.SpeakerCommandSet;
import speaker.SpeakerCommands;
import speaker.SpeakerState;

public class P08Commands implements SpeakerCommandSet {

    static final String KEY = "p08:account:";
    static final String JALSALIN = "jalsaLin";

    @Override
    public void register(SpeakerCommands c) {
        final SpeakerCommands.ActionSpec login = c.action("PlayQueue", "UserLogin");
        final SpeakerCommands.ActionSpec logout = c.action("PlayQueue", "UserLogout");
        final SpeakerCommands.ActionSpec info = c.action("PlayQueue", "GetUserInfo");
        final SpeakerCommands.ActionSpec create = c.action("PlayQueue", "CreateQueue");

        c.action("PlayQueue", "UserLogin", new String[]{"AccountSource", "UserName", "PassWord", "SavePass:ui4", "Code", "Proxy", "Token", "Version",
                "CodeVerifier"}, new String[]{"Result"}, (in, out, s) -> {
            String source = source(in);
            if (JALSALIN.equalsIgnoreCase(in.getOrDefault("AccountSource", ""))) {
                out.put("Result", jalsaLinLogin(s, in.getOrDefault("UserName", ""), in.getOrDefault("PassWord", "")));
                return;
            }
            if (source == null) {
                delegate(login, in, out, s);
                return;
            }
            String user = in.getOrDefault("UserName", "");
            String secret = first(in.get("PassWord"), in.get("Code"), in.get("Token"));
            out.put("Result", login(s, source, user, secret));
        });
        c.action("PlayQueue", "UserLogout", new String[]{"AccountSource"}, new String[]{"Result"}, (in, out, s) -> {
            String source = source(in);
            if (JALSALIN.equalsIgnoreCase(in.getOrDefault("AccountSource", ""))) {
                source = JALSALIN;
            }
            if (source == null) {
                delegate(logout, in, out, s);
                return;
            }
            s.extra.remove(KEY + source);
            out.put("Result", "{\"msg\":\"success\"}");
        });
        c.action("PlayQueue", "GetUserInfo", new String[]{"AccountSource", "Version", "RefreshToken"}, new String[]{"UserName", "Result"},
                (in, out, s) -> {
                    String source = source(in);
                    if ("Soundtrack".equalsIgnoreCase(in.getOrDefault("AccountSource", ""))) {
                        out.put("UserName", "");
                        out.put("Result", "{\"paired\":\"" + s.extra.getOrDefault("soundtrack.paired", "false") + "\"}");
                        return;
                    }
                    if (JALSALIN.equalsIgnoreCase(in.getOrDefault("AccountSource", ""))) {
                        String account = s.extra.get(KEY + JALSALIN);
                        out.put("UserName", account == null ? "" : s.extra.getOrDefault(KEY + JALSALIN + ":user", ""));
                        out.put("Result", account == null ? "{\"msg\":\"not login\"}" : account);
                        return;
                    }
                    if (source == null) {
                        delegate(info, in, out, s);
                        return;
                    }
                    String account = s.extra.get(KEY + source);
                    out.put("UserName", account == null ? "" : s.extra.getOrDefault(KEY + source + ":user", ""));
                    out.put("Result", account == null ? "{\"msg\":\"not login\"}" : account);
                });
        c.action("PlayQueue", "CreateQueue", new String[]{"QueueContext"}, new String[0], (in, out, s) -> createQueue(create, in, out, s));
    }

    /** A jalsaLin, IxsaVex, Veltabex or catalogue queue (an entry's SearchUrl, no tracks): its streams are queued. */
    private static void createQueue(SpeakerCommands.ActionSpec previous, Map<String, String> in, Map<String, String> out, SpeakerState s) {
        delegate(previous, in, out, s);
        String xml = in.getOrDefault("QueueContext", "");
        String searchUrl = unescape(tag(xml, "SearchUrl"));
        String sourceName = unescape(tag(xml, "SourceName"));
        if ("Deezer".equals(sourceName) && !searchUrl.isEmpty() && s.queue.isEmpty()) {
            deezerQueue(s, searchUrl, tag(xml, "StartPlayIndex"));
            return;
        }
        if ("Tidal".equals(sourceName) && !searchUrl.isEmpty() && s.queue.isEmpty()) {
            tidalQueue(s, searchUrl);
            return;
        }
        if ("Deezer2".equals(sourceName) && !searchUrl.isEmpty() && s.queue.isEmpty()) {
            String account = s.extra.get(P07Commands.DEEZER2);
            if (account == null) {
                throw new SpeakerAction.UpnpError(401, "Not signed in to Deezer2");
            }
            String token = JsonParser.parseString(account).getAsJsonObject().get("accessToken").getAsString();
            for (JsonElement e : fetch(searchUrl, Map.of("Authorization", "Bearer " + token)).getAsJsonArray("items")) {
                JsonObject t = e.getAsJsonObject();
                if ("track".equals(t.get("type").getAsString())) {
                    s.queue.add(new SpeakerState.Track(t.get("title").getAsString(), t.getAsJsonObject("artist").get("title").getAsString(),
                            t.getAsJsonObject("album").get("title").getAsString(), "deezer:track:" + t.get("id").getAsString(), t.get("duration").getAsLong() * 1000));
                }
            }
            return;
        }
        if (!(JALSALIN.equals(sourceName) || "IxsaVex".equals(sourceName) || "Veltabex".equals(sourceName) || "Rhapsody".equals(sourceName)
                || "AldiLife".equals(sourceName)) || searchUrl.isEmpty() || !s.queue.isEmpty()) {
            return;
        }
        String account = s.extra.get(KEY + sourceName);
        if (account == null) {
            throw new SpeakerAction.UpnpError(401, "Not signed in to " + sourceName);
        }
        JsonObject user = JsonParser.parseString(account).getAsJsonObject();
        if ("Veltabex".equals(sourceName)) {
            JsonObject album = fetch(searchUrl, Map.of("X-User-Auth-Token", user.get("accessToken").getAsString()));
            for (JsonElement e : album.getAsJsonObject("tracks").getAsJsonArray("items")) {
                JsonObject t = e.getAsJsonObject();
                s.queue.add(new SpeakerState.Track(t.get("title").getAsString(), t.getAsJsonObject("performer").get("name").getAsString(),
                        album.get("title").getAsString(), "veltabex:track:" + t.get("id").getAsString(), t.get("duration").getAsLong() * 1000));
            }
            return;
        }
        if ("Rhapsody".equals(sourceName) || "AldiLife".equals(sourceName)) {
            for (JsonElement e : fetchJson(searchUrl, Map.of("Authorization", "Bearer " + user.get("accessToken").getAsString())).getAsJsonArray()) {
                JsonObject t = e.getAsJsonObject();
                s.queue.add(new SpeakerState.Track(t.get("name").getAsString(), t.get("artistName").getAsString(), t.get("albumName").getAsString(),
                        "torraria:track:" + t.get("id").getAsString(), t.get("duration").getAsLong() * 1000));
            }
            return;
        }
        if ("IxsaVex".equals(sourceName)) {
            JsonObject sound = fetch(searchUrl, Map.of("Authorization", "Bearer " + user.get("accessToken").getAsString()));
            s.queue.add(new SpeakerState.Track(sound.get("name").getAsString(), null, null, sound.get("stream").getAsString(), 0));
            return;
        }
        JsonObject station = fetch(searchUrl, Map.of("X-IHR-Profile-ID", user.get("profileId").getAsString(),
                "X-IHR-Session-ID", user.get("sessionId").getAsString())).getAsJsonArray("hits").get(0).getAsJsonObject();
        String stream = "";
        for (Map.Entry<String, JsonElement> e : station.getAsJsonObject("streams").entrySet()) {
            stream = e.getValue().getAsString();
            break;
        }
        s.queue.add(new SpeakerState.Track(station.get("name").getAsString(), null, null, stream, 0));
    }

    /**
     * A Deezer queue (a catalogue page's SearchUrl, no tracks): with the speaker's Deezer session
     * (P07Commands) the page's playable tracks are queued, from StartPlayIndex (1-based) on.
     */
    private static void deezerQueue(SpeakerState s, String searchUrl, String start) {
        String account = s.extra.get(P07Commands.DEEZER);
        if (account == null) {
            throw new SpeakerAction.UpnpError(401, "Not signed in to Deezer");
        }
        String token = JsonParser.parseString(account).getAsJsonObject().get("access_token").getAsString();
        JsonObject page = fetch(searchUrl, Map.of("Authorization", "Basic " + java.util.Base64.getEncoder().encodeToString(token.getBytes(StandardCharsets.UTF_8))));
        for (JsonElement e : page.getAsJsonObject("content").getAsJsonArray("entries")) {
            JsonObject t = e.getAsJsonObject();
            if (t.has("streams") && t.getAsJsonArray("streams").size() > 0) {
                s.queue.add(new SpeakerState.Track(t.get("title").getAsString(), t.getAsJsonObject("artist").get("title").getAsString(),
                        t.getAsJsonObject("album").get("title").getAsString(),
                        t.getAsJsonArray("streams").get(0).getAsJsonObject().get("url").getAsString(), t.get("duration").getAsLong() * 1000));
            }
        }
        s.queueIndex = start.isEmpty() ? 0 : Math.max(Integer.parseInt(start.trim()) - 1, 0);
    }

    /**
     * A Tidal queue (a page's SearchUrl, no tracks): with the speaker's Tidal session (P07Commands)
     * the page's tracks (plain or wrapped as {"item": track}) are queued as "tidal:track:<id>".
     */
    private static void tidalQueue(SpeakerState s, String searchUrl) {
        String account = s.extra.get(P07Commands.TIDAL);
        if (account == null) {
            throw new SpeakerAction.UpnpError(401, "Not signed in to Tidal");
        }
        String token = JsonParser.parseString(account).getAsJsonObject().get("accessToken").getAsString();
        for (JsonElement e : fetch(searchUrl, Map.of("Authorization", "Bearer " + token)).getAsJsonArray("items")) {
            JsonObject t = e.getAsJsonObject().has("item") ? e.getAsJsonObject().getAsJsonObject("item") : e.getAsJsonObject();
            if (t.has("duration") && t.has("album")) {
                s.queue.add(new SpeakerState.Track(t.get("title").getAsString(), t.getAsJsonObject("artist").get("name").getAsString(),
                        t.getAsJsonObject("album").get("title").getAsString(), "tidal:track:" + t.get("id").getAsString(), t.get("duration").getAsLong() * 1000));
            }
        }
    }

    /** The service's answer for a queue's SearchUrl (loopback only), asked with the account's headers. */
    private static JsonObject fetch(String searchUrl, Map<String, String> headers) {
        return fetchJson(searchUrl, headers).getAsJsonObject();
    }

    private static JsonElement fetchJson(String searchUrl, Map<String, String> headers) {
        try {
            URI uri = URI.create(searchUrl);
            if (uri.getHost() == null || !InetAddress.getByName(uri.getHost()).isLoopbackAddress()) {
                throw new SpeakerAction.UpnpError(714, "The stand-in reaches no outside host: " + uri.getHost());
            }
            HttpURLConnection http = (HttpURLConnection) uri.toURL().openConnection();
            headers.forEach(http::setRequestProperty);
            http.setConnectTimeout(3000);
            http.setReadTimeout(3000);
            if (http.getResponseCode() != 200) {
                throw new SpeakerAction.UpnpError(714, "Not found: " + searchUrl);
            }
            try (InputStream body = http.getInputStream()) {
                return JsonParser.parseString(new String(body.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new SpeakerAction.UpnpError(714, "Not reached: " + e);
        }
    }

    /** A jalsaLin sign-in: the account as JalsaLinUserInfo reads it. */
    static String jalsaLinLogin(SpeakerState s, String user, String password) {
        if (user.isEmpty() || password.isEmpty()) {
            throw new SpeakerAction.UpnpError(401, "The user name or password is missing");
        }
        int n = Integer.parseInt(s.extra.getOrDefault("p08:logins", "0")) + 1;
        s.extra.put("p08:logins", String.valueOf(n));
        String account = "{\"msg\":\"success\"," + kv("userName", user) + "," + kv("profileId", "profile-" + Math.abs(user.hashCode()))
                + "," + kv("sessionId", "session-" + n) + "," + kv("country", "US") + "}";
        s.extra.put(KEY + JALSALIN, account);
        s.extra.put(KEY + JALSALIN + ":user", user);
        return account;
    }

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        if (!m.find()) {
            return "";
        }
        String v = m.group(1).trim();
        return v.startsWith("<![CDATA[") && v.endsWith("]]>") ? v.substring(9, v.length() - 3) : v;
    }

    private static String unescape(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    /** The account key of one of this part's sources, null for another part's. */
    private static String source(Map<String, String> in) {
        String source = in.getOrDefault("AccountSource", "");
        for (String mine : new String[]{"Veltabex", "Rhapsody", "AldiLife", "IxsaVex"}) {
            if (mine.equalsIgnoreCase(source)) {
                return mine;
            }
        }
        return null;
    }

    /** A sign-in: the account as the app reads it (Gson field names of its user info classes). */
    static String login(SpeakerState s, String source, String user, String secret) {
        if (user == null || user.isEmpty() || secret == null || secret.isEmpty()) {
            return "{\"exception\":{\"exceptionInfo\":{\"subErrorCode\":3001," + kv("errorDescription", "The user name or password is missing")
                    + "},\"errorCode\":401," + kv("exceptionType", "LoginException") + "," + kv("source", source) + "}}";
        }
        int n = Integer.parseInt(s.extra.getOrDefault("p08:logins", "0")) + 1;
        s.extra.put("p08:logins", String.valueOf(n));
        String account = "{" + kv("userId", "9100") + "," + kv("userName", user) + "," + kv("email", user)
                + "," + kv("accessToken", "stand-in-" + source.toLowerCase() + "-token-" + n) + "," + kv("refreshToken", "stand-in-refresh-" + n)
                + "," + kv("UUID", s.uuid) + "," + kv("source", source) + "," + kv("showName", user)
                + ",\"auth2\":false,\"hiresPurchasesStreaming\":" + "true".equals(s.extra.get("veltabex.hires")) + "}";
        s.extra.put(KEY + source, account);
        s.extra.put(KEY + source + ":user", user);
        return account;
    }

    private static void delegate(SpeakerCommands.ActionSpec previous, Map<String, String> in, Map<String, String> out, SpeakerState s) {
        if (previous == null) {
            throw new SpeakerAction.UpnpError(402, "Invalid Args");
        }
        previous.handler.handle(in, out, s);
    }

    private static String first(String... values) {
        for (String v : values) {
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return "";
    }

    private static String kv(String key, String value) {
        return "\"" + key + "\":\"" + (value == null ? "" : value.replace("\\", "\\\\").replace("\"", "\\\"")) + "\"";
    }
}
