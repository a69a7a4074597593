/* Stand-in for the network speaker (compiled with the tests), part P09: the personal radio
 * accounts the speaker signs in to and keeps. The first generation signs in by a queue: the app
 * creates the list "Pandora" with Login_username and Login_password (PlayQueue CreateQueue), then
 * reads the speaker's stored lists (BrowseQueue "TotalQueue") until the Pandora entry's MarkSearch
 * says how the sign-in went ("1" signed in, "2" refused) and, once signed in, lists the
 * account's stations (from the "pandora" part of stubs/servers/radio/radio-catalog.json). The
 * newer generation signs in with UserLogin/GetUserInfo/UserLogout for the source "Pandora2",
 * whose Result is the account as JSON. The speaker signs in without asking the service: any name
 * with a password is a free account; an empty one is refused. Other queues and sources go on to
 * the handlers registered before. */
package speaker.commands;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import radio.RadioServer;
import speaker.SpeakerAction;
import speaker.SpeakerCommandSet;
import speaker.SpeakerCommands;
import speaker.SpeakerState;

public class P09Commands implements SpeakerCommandSet {

    static final String PANDORA_USER = "p09:pandora.user";
    static final String PANDORA_PASSWORD = "p09:pandora.password";
    static final String PANDORA_MARK = "p09:pandora.mark";
    static final String PANDORA2 = "p09:pandora2";

    @Override
    public void register(SpeakerCommands c) {
        final SpeakerCommands.ActionSpec create = c.action("PlayQueue", "CreateQueue");
        final SpeakerCommands.ActionSpec browse = c.action("PlayQueue", "BrowseQueue");
        final SpeakerCommands.ActionSpec login = c.action("PlayQueue", "UserLogin");
        final SpeakerCommands.ActionSpec logout = c.action("PlayQueue", "UserLogout");
        final SpeakerCommands.ActionSpec info = c.action("PlayQueue", "GetUserInfo");

        c.action("PlayQueue", "CreateQueue", new String[]{"QueueContext"}, new String[0], (in, out, s) -> {
            String xml = in.getOrDefault("QueueContext", "");
            if ("Pandora".equals(tag(xml, "ListName")) && xml.contains("<Login_username>")) {
                pandoraLogin(s, tag(xml, "Login_username"), tag(xml, "Login_password"));
            } else {
                delegate(create, in, out, s);
            }
        });
        c.action("PlayQueue", "BrowseQueue", new String[]{"QueueName"}, new String[]{"QueueContext"}, (in, out, s) -> {
            if ("TotalQueue".equals(in.get("QueueName"))) {
                out.put("QueueContext", totalQueue(s));
            } else {
                delegate(browse, in, out, s);
            }
        });
        c.action("PlayQueue", "UserLogin", new String[]{"AccountSource", "UserName", "PassWord", "SavePass:ui4", "Code", "Proxy", "Token", "Version",
                "CodeVerifier"}, new String[]{"Result"}, (in, out, s) -> {
            if ("Pandora2".equalsIgnoreCase(in.getOrDefault("AccountSource", ""))) {
                String name = in.getOrDefault("UserName", "");
                if (name.isEmpty() || in.getOrDefault("PassWord", "").isEmpty()) {
                    throw new SpeakerAction.UpnpError(401, "The name or password is missing");
                }
                s.extra.put(PANDORA2, name);
                out.put("Result", pandora2User(s));
            } else {
                delegate(login, in, out, s);
            }
        });
        c.action("PlayQueue", "UserLogout", new String[]{"AccountSource"}, new String[]{"Result"}, (in, out, s) -> {
            if ("Pandora2".equalsIgnoreCase(in.getOrDefault("AccountSource", ""))) {
                s.extra.remove(PANDORA2);
                out.put("Result", "{\"msg\":\"success\"}");
            } else {
                delegate(logout, in, out, s);
            }
        });
        c.action("PlayQueue", "GetUserInfo", new String[]{"AccountSource", "Version", "RefreshToken"}, new String[]{"UserName", "Result"},
                (in, out, s) -> {
                    if ("Pandora2".equalsIgnoreCase(in.getOrDefault("AccountSource", ""))) {
                        out.put("UserName", s.extra.getOrDefault(PANDORA2, ""));
                        out.put("Result", pandora2User(s));
                    } else {
                        delegate(info, in, out, s);
                    }
                });
    }

    /** The first generation's sign-in: remembered with its outcome, "1" for a name with a password. */
    static void pandoraLogin(SpeakerState s, String user, String password) {
        boolean ok = !user.isEmpty() && !password.isEmpty();
        if (ok) {
            s.extra.put(PANDORA_USER, user);
            s.extra.put(PANDORA_PASSWORD, password);
        } else {
            s.extra.remove(PANDORA_USER);
            s.extra.remove(PANDORA_PASSWORD);
        }
        s.extra.put(PANDORA_MARK, ok ? "1" : "2");
    }

    /** The stored lists: the Pandora entry (while a sign-in was asked) and the account's stations. */
    static String totalQueue(SpeakerState s) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\"?><TotalQueue>");
        String mark = s.extra.get(PANDORA_MARK);
        if (mark != null) {
            b.append("<PlayList><ListName>Pandora</ListName><ListInfo><SourceName>Pandora</SourceName>")
                    .append("<SearchUrl>tuner.pandora.com</SearchUrl><MarkSearch>").append(mark).append("</MarkSearch>")
                    .append("<Login_username>").append(esc(s.extra.getOrDefault(PANDORA_USER, ""))).append("</Login_username>")
                    .append("<Login_password>").append(esc(s.extra.getOrDefault(PANDORA_PASSWORD, ""))).append("</Login_password>")
                    .append("</ListInfo></PlayList>");
        }
        if ("1".equals(mark)) {
            for (JsonElement e : catalog().getAsJsonObject("pandora").getAsJsonArray("stations")) {
                JsonObject st = e.getAsJsonObject();
                b.append("<PlayList><ListName>").append(esc(st.get("name").getAsString())).append("</ListName><ListInfo>")
                        .append("<SourceName>Pandora</SourceName><PicUrl>").append(esc(st.get("picUrl").getAsString())).append("</PicUrl>")
                        .append("<MarkSearch>1</MarkSearch></ListInfo></PlayList>");
            }
        }
        return b.append("</TotalQueue>").toString();
    }

    /** The newer generation's account as the speaker reports it, or "not login". */
    static String pandora2User(SpeakerState s) {
        String name = s.extra.get(PANDORA2);
        JsonObject o = new JsonObject();
        if (name == null) {
            o.addProperty("msg", "not login");
            return o.toString();
        }
        o.addProperty("msg", "success");
        o.addProperty("userName", name);
        o.addProperty("userId", "pandora-" + name);
        o.addProperty("accessToken", "");
        o.addProperty("canListen", true);
        o.addProperty("hasAudioAds", true);
        return o.toString();
    }

    private static JsonObject catalog() {
        try {
            return RadioServer.loadCatalog();
        } catch (java.io.IOException e) {
            throw new SpeakerAction.UpnpError(501, "catalog: " + e);
        }
    }


    static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? unesc(m.group(1).trim()) : "";
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String unesc(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    private static void delegate(SpeakerCommands.ActionSpec previous, Map<String, String> in, Map<String, String> out, SpeakerState s) {
        if (previous == null) {
            throw new SpeakerAction.UpnpError(402, "Invalid Args");
        }
        previous.handler.handle(in, out, s);
    }
}
