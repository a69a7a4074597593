/* Stand-in for the network speaker (compiled with the tests), part P07: the streaming accounts the
 * speaker signs in to and keeps (PlayQueue UserLogin, UserLogout and GetUserInfo for the sources
 * "Tidal", "Deezer" and "Deezer2"; the HTTP API command tidallogin:oauthcode=...). Other sources go on to the
 * handlers registered before. The speaker "signs in" without asking the service: any code or
 * name with a password gives a session of the stand-in catalogue's user (extra "tidal.userId",
 * default 7001); an empty one is refused. Deezer's answers carry the catalogue address the app
 * browses (extra "deezer.listUrl": a test sets it to StreamingServer.deezerHome()).
 * "SoundCloud": the speaker holds the service's client (extras "soundcloud.clientId",
 * "soundcloud.redirectUri") and tells them while no one is signed in; UserLogin exchanges the
 * app's code (and PKCE verifier) at the service (extra "soundcloud.apiBase": a test sets it to
 * SoundCloudStandIn.apiBase(); oauth2/token, then me) and keeps the account it gets. A SoundCloud
 * queue names no tracks, only a list's address (SearchUrl, PlayQueue CreateQueue): the speaker
 * asks it with the account's token and queues its tracks (uri "soundcloud:track:&lt;id&gt;").
 * "Prime" (the retailer's service): UserLogin trades the app's code at the service (extra
 * "prime.apiBase": a test sets it to RetailerMusicStandIn.apiBase(); auth/o2/token) and keeps the
 * account; a Prime queue names a page of the service's browse API (SearchUrl): the speaker asks it
 * with the account's token and queues its playables. */
package speaker.commands;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import speaker.SpeakerAction;
import speaker.SpeakerCommandSet;
import speaker.SpeakerCommands;
import speaker.SpeakerState;

public class P07Commands implements SpeakerCommandSet {

    static final String TIDAL = "p07:tidal";
    static final String DEEZER = "p07:deezer";
    static final String DEEZER2 = "p07:deezer2";
    static final String SOUNDCLOUD = "p07:soundcloud";
    static final String PRIME = "p07:prime";

    @Override
    public void register(SpeakerCommands c) {
        final SpeakerCommands.ActionSpec login = c.action("PlayQueue", "UserLogin");
        final SpeakerCommands.ActionSpec logout = c.action("PlayQueue", "UserLogout");
        final SpeakerCommands.ActionSpec info = c.action("PlayQueue", "GetUserInfo");
        final SpeakerCommands.ActionSpec create = c.action("PlayQueue", "CreateQueue");

        c.action("PlayQueue", "UserLogin", new String[]{"AccountSource", "UserName", "PassWord", "SavePass:ui4", "Code", "Proxy", "Token", "Version",
                "CodeVerifier"}, new String[]{"Result"}, (in, out, s) -> {
            String source = in.getOrDefault("AccountSource", "");
            if ("Tidal".equalsIgnoreCase(source)) {
                String code = first(in.get("Code"), in.get("Token"), in.get("PassWord"));
                out.put("Result", tidalLogin(s, code, in.getOrDefault("UserName", "")));
            } else if ("Deezer".equalsIgnoreCase(source)) {
                out.put("Result", deezerLogin(s, in.getOrDefault("UserName", ""), in.getOrDefault("PassWord", "")));
            } else if ("Deezer2".equalsIgnoreCase(source)) {
                out.put("Result", deezer2Login(s, in.getOrDefault("UserName", ""), in.getOrDefault("PassWord", "")));
            } else if ("SoundCloud".equalsIgnoreCase(source)) {
                out.put("Result", soundCloudLogin(s, first(in.get("Code"), in.get("Token")), in.getOrDefault("CodeVerifier", "")));
            } else if ("Prime".equalsIgnoreCase(source)) {
                out.put("Result", primeLogin(s, first(in.get("Code"), in.get("Token"))));
            } else {
                delegate(login, in, out, s);
            }
        });
        c.action("PlayQueue", "UserLogout", new String[]{"AccountSource"}, new String[]{"Result"}, (in, out, s) -> {
            String source = in.getOrDefault("AccountSource", "");
            if ("Tidal".equalsIgnoreCase(source) || "Deezer".equalsIgnoreCase(source)) {
                s.extra.remove("Tidal".equalsIgnoreCase(source) ? TIDAL : DEEZER);
                out.put("Result", "{\"msg\":\"success\"}");
            } else if ("SoundCloud".equalsIgnoreCase(source) || "Deezer2".equalsIgnoreCase(source) || "Prime".equalsIgnoreCase(source)) {
                s.extra.remove("Deezer2".equalsIgnoreCase(source) ? DEEZER2 : "Prime".equalsIgnoreCase(source) ? PRIME : SOUNDCLOUD);
                out.put("Result", "{\"msg\":\"success\"}");
            } else {
                delegate(logout, in, out, s);
            }
        });
        c.action("PlayQueue", "GetUserInfo", new String[]{"AccountSource", "Version", "RefreshToken"}, new String[]{"UserName", "Result"},
                (in, out, s) -> {
                    String source = in.getOrDefault("AccountSource", "");
                    if ("Tidal".equalsIgnoreCase(source) || "Deezer".equalsIgnoreCase(source)) {
                        String account = s.extra.get("Tidal".equalsIgnoreCase(source) ? TIDAL : DEEZER);
                        out.put("UserName", account == null ? "" : s.extra.getOrDefault(source.toLowerCase() + ".userName", ""));
                        out.put("Result", account == null ? "{\"msg\":\"not login\"}" : account);
                    } else if ("Deezer2".equalsIgnoreCase(source)) {
                        String account = s.extra.get(DEEZER2);
                        out.put("UserName", account == null ? "" : s.extra.getOrDefault("deezer2.userName", ""));
                        out.put("Result", account == null ? "{\"msg\":\"not login\"}" : account);
                    } else if ("SoundCloud".equalsIgnoreCase(source)) {
                        String account = s.extra.get(SOUNDCLOUD);
                        out.put("UserName", account == null ? "" : JsonParser.parseString(account).getAsJsonObject().get("userName").getAsString());
                        out.put("Result", account != null ? account : "{" + kv("clientId", s.extra.get("soundcloud.clientId")) + ","
                                + kv("redirectUri", s.extra.get("soundcloud.redirectUri")) + "}");
                    } else if ("Prime".equalsIgnoreCase(source)) {
                        String account = s.extra.get(PRIME);
                        out.put("UserName", account == null ? "" : JsonParser.parseString(account).getAsJsonObject().get("showName").getAsString());
                        out.put("Result", account != null ? account : "{\"msg\":\"not login\"}");
                    } else {
                        delegate(info, in, out, s);
                    }
                });
        c.action("PlayQueue", "CreateQueue", new String[]{"QueueContext"}, new String[0], (in, out, s) -> {
            delegate(create, in, out, s);
            String xml = in.getOrDefault("QueueContext", "");
            String url = P02Commands.tagText(xml, "SearchUrl");
            String source = P02Commands.tagText(xml, "SourceName");
            if (("SoundCloud".equals(source) || "Prime".equals(source)) && s.queue.isEmpty() && url != null && !url.isEmpty()) {
                if ("Prime".equals(source)) {
                    primeQueue(s, P02Commands.unescape(url));
                } else {
                    soundCloudQueue(s, P02Commands.unescape(url));
                }
            }
        });
        // The sign-in of speakers without the UPnP login: the answer is the account (or the error).
        c.command("tidallogin", (args, s) -> tidalLogin(s, args.startsWith("oauthcode=") ? args.substring(10) : "", ""));
    }

    private static void delegate(SpeakerCommands.ActionSpec previous, Map<String, String> in, Map<String, String> out, SpeakerState s) {
        if (previous == null) {
            throw new SpeakerAction.UpnpError(402, "Invalid Args");
        }
        previous.handler.handle(in, out, s);
    }

    /**
     * A Tidal session of the catalogue's user, in the shape both the first pages (userId,
     * sessionId, countryCode, username) and the newer ones (accessToken, expires, country) read.
     */
    static String tidalLogin(SpeakerState s, String code, String userName) {
        if (code == null || code.isEmpty()) {
            return loginError("Tidal", 3001, "The code or password is missing");
        }
        String userId = s.extra.getOrDefault("tidal.userId", "7001");
        String name = userName == null || userName.isEmpty() || "Tidal".equals(userName) ? "listener@example.org" : userName;
        int n = Integer.parseInt(s.extra.getOrDefault("tidal.logins", "0")) + 1;
        s.extra.put("tidal.logins", String.valueOf(n));
        long expires = System.currentTimeMillis() / 1000 + 3600;
        String account = "{" + kv("userId", userId) + "," + kv("id", userId) + "," + kv("username", name) + "," + kv("userName", name)
                + "," + kv("sessionId", "stand-in-session-" + userId) + "," + kv("countryCode", "US") + "," + kv("country", "US")
                + "," + kv("accessToken", "stand-in-token-" + n) + "," + kv("refreshToken", "stand-in-refresh-" + n)
                + ",\"expires\":" + expires + "," + kv("status", "OK") + "}";
        s.extra.put(TIDAL, account);
        s.extra.put("tidal.userName", name);
        return account;
    }

    /** A Deezer session: the account the app signs its calls with and the catalogue's address. */
    static String deezerLogin(SpeakerState s, String user, String password) {
        if (user.isEmpty() || password.isEmpty()) {
            return "{" + kv("error", "invalid_credentials") + "," + kv("message", "Wrong user name or password") + "}";
        }
        long now = System.currentTimeMillis() / 1000;
        String account = "{" + kv("user_name", user) + "," + kv("access_token", "stand-in-deezer-token") + "," + kv("deezer_secret", "")
                + "," + kv("time", String.valueOf(now)) + "," + kv("fw_cur_time", String.valueOf(now)) + "," + kv("offset_time", "0")
                + "," + kv("list_url", s.extra.getOrDefault("deezer.listUrl", "")) + "}";
        s.extra.put(DEEZER, account);
        s.extra.put("deezer.userName", user);
        return account;
    }

    /** A session of the newer Deezer pages: the account as DeezerUserInfo reads it; an empty password is refused. */
    static String deezer2Login(SpeakerState s, String user, String password) {
        if (user.isEmpty() || password.isEmpty()) {
            throw new SpeakerAction.UpnpError(401, "Wrong user name or password");
        }
        String account = "{" + kv("userId", "deezer-" + Math.abs(user.hashCode())) + "," + kv("userName", user)
                + "," + kv("accessToken", "stand-in-deezer2-token") + "," + kv("msg", "success") + "}";
        s.extra.put(DEEZER2, account);
        s.extra.put("deezer2.userName", user);
        return account;
    }

    /**
     * The speaker signs in to SoundCloud with the app's code: it trades the code (and the PKCE
     * verifier) for tokens at the service, reads whose they are and keeps that account.
     */
    static String soundCloudLogin(SpeakerState s, String code, String verifier) {
        String api = s.extra.get("soundcloud.apiBase");
        if (code.isEmpty() || api == null) {
            return loginError("SoundCloud", 3001, "The code is missing");
        }
        try {
            String form = "grant_type=authorization_code&client_id=" + enc(s.extra.get("soundcloud.clientId")) + "&redirect_uri="
                    + enc(s.extra.get("soundcloud.redirectUri")) + "&code=" + enc(code) + (verifier.isEmpty() ? "" : "&code_verifier=" + enc(verifier));
            JsonObject tokens = call(api + "oauth2/token", null, form);
            JsonObject me = call(api + "me", "OAuth " + tokens.get("access_token").getAsString(), null);
            String account = "{" + kv("userId", me.get("id").getAsString()) + "," + kv("userName", me.get("username").getAsString())
                    + "," + kv("accessToken", tokens.get("access_token").getAsString()) + "," + kv("refreshToken", tokens.get("refresh_token").getAsString())
                    + ",\"expires\":" + (System.currentTimeMillis() / 1000 + tokens.get("expires_in").getAsLong()) + "," + kv("clientId", s.extra.get("soundcloud.clientId"))
                    + "," + kv("redirectUri", s.extra.get("soundcloud.redirectUri")) + "}";
            s.extra.put(SOUNDCLOUD, account);
            return account;
        } catch (IOException e) {
            return loginError("SoundCloud", 3002, e.getMessage());
        }
    }

    /** The tracks of a SoundCloud list, asked (loopback only) with the speaker's account. */
    static void soundCloudQueue(SpeakerState s, String url) {
        String account = s.extra.get(SOUNDCLOUD);
        if (account == null) {
            throw new SpeakerAction.UpnpError(401, "Not signed in to SoundCloud");
        }
        try {
            if (!java.net.InetAddress.getByName(new URL(url).getHost()).isLoopbackAddress()) {
                throw new SpeakerAction.UpnpError(714, "The stand-in reaches no outside host: " + url);
            }
            JsonObject page = call(url, "OAuth " + JsonParser.parseString(account).getAsJsonObject().get("accessToken").getAsString(), null);
            for (com.google.gson.JsonElement e : page.getAsJsonArray("collection")) {
                JsonObject t = e.getAsJsonObject();
                s.queue.add(new SpeakerState.Track(t.get("title").getAsString(), t.getAsJsonObject("user").get("username").getAsString(), null,
                        "soundcloud:track:" + t.get("id").getAsString(), t.get("duration").getAsLong()));
            }
        } catch (IOException e) {
            throw new SpeakerAction.UpnpError(714, "Not reached: " + e);
        }
    }

    /** The speaker signs in to Prime with the app's code: it trades the code at the service and keeps the account. */
    static String primeLogin(SpeakerState s, String code) {
        String api = s.extra.get("prime.apiBase");
        if (code.isEmpty() || api == null) {
            return loginError("Prime", 3001, "The code is missing");
        }
        try {
            JsonObject t = call(api + "auth/o2/token", null, "grant_type=authorization_code&code=" + enc(code));
            String account = "{" + kv("userId", t.get("user_id").getAsString()) + "," + kv("showName", t.get("name").getAsString()) + ","
                    + kv("accessToken", t.get("access_token").getAsString()) + "," + kv("refreshToken", t.get("refresh_token").getAsString())
                    + ",\"expires\":" + (System.currentTimeMillis() / 1000 + t.get("expires_in").getAsLong()) + "}";
            s.extra.put(PRIME, account);
            return account;
        } catch (IOException e) {
            return loginError("Prime", 3002, e.getMessage());
        }
    }

    /** The playables of a page of Prime's browse API, asked (loopback only) with the speaker's account. */
    static void primeQueue(SpeakerState s, String url) {
        String account = s.extra.get(PRIME);
        if (account == null) {
            throw new SpeakerAction.UpnpError(401, "Not signed in to Prime");
        }
        try {
            if (!java.net.InetAddress.getByName(new URL(url).getHost()).isLoopbackAddress()) {
                throw new SpeakerAction.UpnpError(714, "The stand-in reaches no outside host: " + url);
            }
            JsonObject doc = call(url, "Bearer " + JsonParser.parseString(account).getAsJsonObject().get("accessToken").getAsString(), null);
            String node = doc.get("result").getAsString().replace("#", "");
            for (com.google.gson.JsonElement ref : doc.getAsJsonObject("navigationNodeDescriptions").getAsJsonObject(node).getAsJsonArray("items")) {
                JsonObject item = doc.getAsJsonObject("itemDescriptions").getAsJsonObject(ref.getAsString().replace("#", ""));
                if (item.has("playable")) {
                    String uri = doc.getAsJsonObject("playables").getAsJsonObject(item.get("playable").getAsString().replace("#", "")).get("uri").getAsString();
                    s.queue.add(new SpeakerState.Track(item.get("itemLabel").getAsString(), item.get("subtitle").getAsString(), null,
                            java.net.URI.create(url).resolve(uri).toString(), 0));
                }
            }
        } catch (IOException e) {
            throw new SpeakerAction.UpnpError(714, "Not reached: " + e);
        }
    }

    /** A call to the service: a form POST, else a GET with the authorization given; the JSON answer of a 200. */
    private static JsonObject call(String url, String authorization, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (authorization != null) {
                c.setRequestProperty("Authorization", authorization);
            }
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream o = c.getOutputStream()) {
                    o.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (c.getResponseCode() != 200) {
                throw new IOException(url + " answered " + c.getResponseCode());
            }
            try (InputStream i = c.getInputStream()) {
                return JsonParser.parseString(new String(i.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } finally {
            c.disconnect();
        }
    }

    private static String enc(String value) {
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
    }

    /** The speaker's refusal of a sign-in, as the app reads it (exception.exceptionInfo.subErrorCode). */
    static String loginError(String source, int subErrorCode, String description) {
        return "{\"exception\":{\"exceptionInfo\":{\"subErrorCode\":" + subErrorCode + "," + kv("errorDescription", description)
                + "},\"errorCode\":401," + kv("exceptionType", "LoginException") + "," + kv("source", source) + "}}";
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
