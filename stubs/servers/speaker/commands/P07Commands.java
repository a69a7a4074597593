/* Stand-in for the network speaker (compiled with the tests), part P07: the streaming accounts the
 * speaker signs in to and keeps (PlayQueue UserLogin, UserLogout and GetUserInfo for the sources
 * "Tidal" and "Deezer"; the HTTP API command tidallogin:oauthcode=...). Other sources go on to the
 * handlers registered before. The speaker "signs in" without asking the service: any code or
 * name with a password gives a session of the stand-in catalogue's user (extra "tidal.userId",
 * default 7001); an empty one is refused. Deezer's answers carry the catalogue address the app
 * browses (extra "deezer.listUrl": a test sets it to StreamingServer.deezerHome()). */
package speaker.commands;

import java.util.Map;

import speaker.SpeakerAction;
import speaker.SpeakerCommandSet;
import speaker.SpeakerCommands;
import speaker.SpeakerState;

public class P07Commands implements SpeakerCommandSet {

    static final String TIDAL = "p07:tidal";
    static final String DEEZER = "p07:deezer";

    @Override
    public void register(SpeakerCommands c) {
        final SpeakerCommands.ActionSpec login = c.action("PlayQueue", "UserLogin");
        final SpeakerCommands.ActionSpec logout = c.action("PlayQueue", "UserLogout");
        final SpeakerCommands.ActionSpec info = c.action("PlayQueue", "GetUserInfo");

        c.action("PlayQueue", "UserLogin", new String[]{"AccountSource", "UserName", "PassWord", "SavePass:ui4", "Code", "Proxy", "Token", "Version",
                "CodeVerifier"}, new String[]{"Result"}, (in, out, s) -> {
            String source = in.getOrDefault("AccountSource", "");
            if ("Tidal".equalsIgnoreCase(source)) {
                String code = first(in.get("Code"), in.get("Token"), in.get("PassWord"));
                out.put("Result", tidalLogin(s, code, in.getOrDefault("UserName", "")));
            } else if ("Deezer".equalsIgnoreCase(source)) {
                out.put("Result", deezerLogin(s, in.getOrDefault("UserName", ""), in.getOrDefault("PassWord", "")));
            } else {
                delegate(login, in, out, s);
            }
        });
        c.action("PlayQueue", "UserLogout", new String[]{"AccountSource"}, new String[]{"Result"}, (in, out, s) -> {
            String source = in.getOrDefault("AccountSource", "");
            if ("Tidal".equalsIgnoreCase(source) || "Deezer".equalsIgnoreCase(source)) {
                s.extra.remove("Tidal".equalsIgnoreCase(source) ? TIDAL : DEEZER);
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
                    } else {
                        delegate(info, in, out, s);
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
