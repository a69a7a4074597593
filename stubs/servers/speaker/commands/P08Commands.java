/* Stand-in for the network speaker (compiled with the tests), part P08: the accounts of streaming
 * services group B that the speaker signs in to and keeps (PlayQueue UserLogin, UserLogout and
 * GetUserInfo for the sources "Veltabex", "Rhapsody" and its brand "AldiLife", and "IxsaVex").
 * Other sources go on to the handlers registered before. The speaker "signs in" without asking
 * the service: any user name with a password (or a code or token) gives an account of the
 * stand-in catalogue's user; an empty one is refused. Accounts are free ones: the hi-res store's
 * hiresPurchasesStreaming is false unless a test sets extra "veltabex.hires" to "true". */
package speaker.commands;

import java.util.Map;

import speaker.SpeakerAction;
import speaker.SpeakerCommandSet;
import speaker.SpeakerCommands;
import speaker.SpeakerState;

public class P08Commands implements SpeakerCommandSet {

    static final String KEY = "p08:account:";

    @Override
    public void register(SpeakerCommands c) {
        final SpeakerCommands.ActionSpec login = c.action("PlayQueue", "UserLogin");
        final SpeakerCommands.ActionSpec logout = c.action("PlayQueue", "UserLogout");
        final SpeakerCommands.ActionSpec info = c.action("PlayQueue", "GetUserInfo");

        c.action("PlayQueue", "UserLogin", new String[]{"AccountSource", "UserName", "PassWord", "SavePass:ui4", "Code", "Proxy", "Token", "Version",
                "CodeVerifier"}, new String[]{"Result"}, (in, out, s) -> {
            String source = source(in);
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
                    if (source == null) {
                        delegate(info, in, out, s);
                        return;
                    }
                    String account = s.extra.get(KEY + source);
                    out.put("UserName", account == null ? "" : s.extra.getOrDefault(KEY + source + ":user", ""));
                    out.put("Result", account == null ? "{\"msg\":\"not login\"}" : account);
                });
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
