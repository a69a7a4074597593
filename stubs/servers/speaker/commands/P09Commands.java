/* Stand-in for the network speaker (compiled with the tests), part P09: the personal radio
 * accounts the speaker signs in to and keeps. The first generation signs in by a queue: the app
 * creates the list "Pandora" with Login_username and Login_password (PlayQueue CreateQueue), then
 * reads the speaker's stored lists (BrowseQueue "TotalQueue") until the Pandora entry's MarkSearch
 * says how the sign-in went ("1" signed in, "2" refused) and, once signed in, lists the
 * account's stations (from the "pandora" part of stubs/servers/radio/radio-catalog.json), which
 * PlayQueueWithIndex then tunes in to by name. The newer generation signs in with
 * UserLogin/GetUserInfo/UserLogout for the source "Pandora2", whose Result is the account as JSON
 * (the speaker encrypts its token for the app with an IV the app hides; this one hands it plain); a Pandora2 queue names a station (see
 * stationQueue). The speaker signs in without asking the service: any name with a password is a
 * free account; an empty one is refused. The personal radio "Douban" signs in
 * alike (the list "Douban"); its TotalQueue entry comes first while it was the last sign-in, named
 * after the user, followed by the account's channels ("douban" part of the catalogue), and
 * PlayQueueWithIndex of a channel's name plays the channel's stream. A relaxation radio queue
 * (SourceName "CalmRadio") names no tracks, only the channel's stream as its SearchUrl: the speaker
 * queues that stream. The speaker also keeps an account of the relaxation radio ("CalmRadio": a
 * name with a password) and of the radio directory ("newTuneIn": a name with the directory's
 * token); GetUserInfo answers it as JSON (empty userId and accessToken when there is none). Other
 * queues and sources go on to the handlers registered before. */
package speaker.commands;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
    static final String DOUBAN_USER = "p09:douban.user";
    static final String DOUBAN_PASSWORD = "p09:douban.password";
    static final String DOUBAN_MARK = "p09:douban.mark";
    static final String LAST_LOGIN = "p09:lastLogin";
    /** The accounts answered as JSON, by source: "p09:account:" + source. */
    static final String ACCOUNT = "p09:account:";

    @Override
    public void register(SpeakerCommands c) {
        final SpeakerCommands.ActionSpec create = c.action("PlayQueue", "CreateQueue");
        final SpeakerCommands.ActionSpec browse = c.action("PlayQueue", "BrowseQueue");
        final SpeakerCommands.ActionSpec login = c.action("PlayQueue", "UserLogin");
        final SpeakerCommands.ActionSpec logout = c.action("PlayQueue", "UserLogout");
        final SpeakerCommands.ActionSpec info = c.action("PlayQueue", "GetUserInfo");
        final SpeakerCommands.ActionSpec play = c.action("PlayQueue", "PlayQueueWithIndex");

        c.action("PlayQueue", "CreateQueue", new String[]{"QueueContext"}, new String[0], (in, out, s) -> {
            String xml = in.getOrDefault("QueueContext", "");
            if ("Pandora".equals(tag(xml, "ListName")) && xml.contains("<Login_username>")) {
                pandoraLogin(s, tag(xml, "Login_username"), tag(xml, "Login_password"));
            } else if ("Douban".equals(tag(xml, "ListName")) && xml.contains("<Login_username>")) {
                doubanLogin(s, tag(xml, "Login_username"), tag(xml, "Login_password"));
            } else {
                delegate(create, in, out, s);
                String stream = P02Commands.tagText(xml, "SearchUrl");
                if ("Pandora2".equals(cdata(tag(xml, "SourceName"))) && s.queue.isEmpty()) {
                    stationQueue(s, cdata(tag(xml, "SearchUrl")));
                } else if ("CalmRadio".equals(P02Commands.tagText(xml, "SourceName")) && s.queue.isEmpty() && stream != null && !stream.isEmpty()) {
                    s.queue.add(new SpeakerState.Track(P02Commands.listName(xml, ""), null, null, unesc(stream), 0));
                }
            }
        });
        c.action("PlayQueue", "BrowseQueue", new String[]{"QueueName"}, new String[]{"QueueContext"}, (in, out, s) -> {
            if ("TotalQueue".equals(in.get("QueueName"))) {
                out.put("QueueContext", totalQueue(s));
            } else {
                delegate(browse, in, out, s);
            }
        });
        c.action("PlayQueue", "PlayQueueWithIndex", new String[]{"QueueName", "Index:ui4"}, new String[0], (in, out, s) -> {
            String name = in.getOrDefault("QueueName", "");
            JsonObject channel = "1".equals(s.extra.get(DOUBAN_MARK)) ? doubanChannel(name) : null;
            if (channel != null) {
                P02Commands.loadQueue(s, "<PlayList><ListName>" + esc(channel.get("name").getAsString()) + "</ListName><ListInfo><SourceName>Douban</SourceName>"
                        + "</ListInfo><Tracks><Track1><URL>" + esc(channel.get("stream").getAsString()) + "</URL><Metadata>&lt;dc:title&gt;"
                        + esc(channel.get("name").getAsString()) + "&lt;/dc:title&gt;</Metadata></Track1></Tracks></PlayList>", false);
                delegate(play, in, out, s);
            } else if (!s.queues.containsKey(name) && "1".equals(s.extra.get(PANDORA_MARK)) && station(name) != null) {
                // one of the account's stations (listed in TotalQueue): the speaker tunes in to it
                s.queue.clear();
                s.queue.add(new SpeakerState.Track(name, null, null, "pandora:station:" + name, 0));
                s.queueName = name;
                s.playIndex(0);
            } else {
                delegate(play, in, out, s);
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
            } else if (jsonAccount(in.get("AccountSource"))) {
                out.put("Result", accountLogin(s, in.get("AccountSource"), in.getOrDefault("UserName", ""),
                        "CalmRadio".equals(in.get("AccountSource")) ? in.getOrDefault("PassWord", "") : in.getOrDefault("Token", "")));
            } else {
                delegate(login, in, out, s);
            }
        });
        c.action("PlayQueue", "UserLogout", new String[]{"AccountSource"}, new String[]{"Result"}, (in, out, s) -> {
            if ("Pandora2".equalsIgnoreCase(in.getOrDefault("AccountSource", ""))) {
                s.extra.remove(PANDORA2);
                out.put("Result", "{\"msg\":\"success\"}");
            } else if (jsonAccount(in.get("AccountSource"))) {
                s.extra.remove(ACCOUNT + in.get("AccountSource"));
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
                    } else if (jsonAccount(in.get("AccountSource"))) {
                        String account = s.extra.getOrDefault(ACCOUNT + in.get("AccountSource"), "{\"userId\":\"\",\"accessToken\":\"\"}");
                        out.put("UserName", JsonParser.parseString(account).getAsJsonObject().has("userName")
                                ? JsonParser.parseString(account).getAsJsonObject().get("userName").getAsString() : "");
                        out.put("Result", account);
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
        s.extra.put(LAST_LOGIN, "Pandora");
    }

    static boolean jsonAccount(String source) {
        return "CalmRadio".equals(source) || "newTuneIn".equals(source);
    }

    /** A sign-in of the speaker: a name with a password (CalmRadio) or token (newTuneIn); an empty one is refused. */
    static String accountLogin(SpeakerState s, String source, String user, String secret) {
        if (user.isEmpty() || secret.isEmpty()) {
            throw new SpeakerAction.UpnpError(401, "The name or " + ("CalmRadio".equals(source) ? "password" : "token") + " is missing");
        }
        JsonObject o = new JsonObject();
        o.addProperty("userId", source.toLowerCase() + "-" + user);
        o.addProperty("userName", user);
        o.addProperty("accessToken", "CalmRadio".equals(source) ? "calm-" + Integer.toHexString(user.hashCode()) : secret);
        o.addProperty("membership", "free");
        s.extra.put(ACCOUNT + source, o.toString());
        return o.toString();
    }

    /** The personal radio's sign-in: remembered with its outcome, "1" for a name with a password. */
    static void doubanLogin(SpeakerState s, String user, String password) {
        boolean ok = !user.isEmpty() && !password.isEmpty();
        s.extra.put(DOUBAN_USER, ok ? user : "");
        s.extra.put(DOUBAN_PASSWORD, ok ? password : "");
        s.extra.put(DOUBAN_MARK, ok ? "1" : "2");
        s.extra.put(LAST_LOGIN, "Douban");
    }

    /** The account's channel of this name, or null. */
    static JsonObject doubanChannel(String name) {
        for (JsonElement e : catalog().getAsJsonObject("douban").getAsJsonArray("channels")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The stored lists: the Pandora entry (while a sign-in was asked) and the account's stations. */
    static String totalQueue(SpeakerState s) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\"?><TotalQueue>");
        String douban = doubanQueue(s);
        if ("Douban".equals(s.extra.get(LAST_LOGIN))) {
            b.append(douban);
            douban = "";
        }
        String mark = s.extra.get(PANDORA_MARK);
        if (mark != null) {
            b.append("<PlayList><ListName>Pandora</ListName><ListInfo><SourceName>Pandora</SourceName>")
                    .append("<SearchUrl>tuner.pandora.com</SearchUrl><MarkSearch>").append(mark).append("</MarkSearch>")
                    .append("<Login_username>").append(esc(s.extra.getOrDefault(PANDORA_USER, ""))).append("</Login_username>")
                    .append("<Login_password>").append(esc(s.extra.getOrDefault(PANDORA_PASSWORD, ""))).append("</Login_password>")
                    .append("</ListInfo></PlayList>");
        }
        if ("1".equals(mark)) {
            for (JsonElement e : stations()) {
                JsonObject st = e.getAsJsonObject();
                b.append("<PlayList><ListName>").append(esc(st.get("name").getAsString())).append("</ListName><ListInfo>")
                        .append("<SourceName>Pandora</SourceName><PicUrl>").append(esc(st.get("picUrl").getAsString())).append("</PicUrl>")
                        .append("<MarkSearch>1</MarkSearch></ListInfo></PlayList>");
            }
        }
        return b.append(douban).append("</TotalQueue>").toString();
    }

    /** The personal radio's entry (named after the user) and, once signed in, the account's channels. */
    static String doubanQueue(SpeakerState s) {
        String mark = s.extra.get(DOUBAN_MARK);
        StringBuilder b = new StringBuilder();
        if (mark == null) {
            return "";
        }
        String user = esc(s.extra.getOrDefault(DOUBAN_USER, ""));
        b.append("<PlayList><ListName>").append(user).append("</ListName><ListInfo><SearchUrl>http://www.douban.com</SearchUrl>")
                .append("<MarkSearch>").append(mark).append("</MarkSearch><Login_username>").append(user).append("</Login_username>")
                .append("<Login_password>").append(esc(s.extra.getOrDefault(DOUBAN_PASSWORD, ""))).append("</Login_password></ListInfo></PlayList>");
        if ("1".equals(mark)) {
            for (JsonElement e : catalog().getAsJsonObject("douban").getAsJsonArray("channels")) {
                JsonObject ch = e.getAsJsonObject();
                b.append("<PlayList><ListName>").append(esc(ch.get("name").getAsString())).append("</ListName><ListInfo>")
                        .append("<SourceName>Douban</SourceName><Group_name>").append(esc(ch.get("group").getAsString())).append("</Group_name>")
                        .append("<StationID>").append(esc(ch.get("stationId").getAsString())).append("</StationID><PicUrl>")
                        .append(esc(ch.get("picUrl").getAsString())).append("</PicUrl><MarkSearch>1</MarkSearch></ListInfo></PlayList>");
            }
        }
        return b.toString();
    }

    private static com.google.gson.JsonArray stations() {
        return catalog().getAsJsonObject("pandora").getAsJsonArray("stations");
    }

    /** The first generation's station of that name, or null. */
    static JsonObject station(String name) {
        for (JsonElement e : stations()) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                return e.getAsJsonObject();
            }
        }
        return null;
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
        o.addProperty("accessToken", "p2-" + name);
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


    /**
     * A Pandora2 station queue (the station's id as its SearchUrl, no tracks): the speaker asks the
     * service (extra "pandora2.apiBase", loopback only) for the station's tracks with the account's
     * token and queues their streams.
     */
    static void stationQueue(SpeakerState s, String station) {
        String name = s.extra.get(PANDORA2);
        String base = s.extra.getOrDefault("pandora2.apiBase", "");
        if (name == null) {
            throw new SpeakerAction.UpnpError(401, "Not signed in to Pandora2");
        }
        try {
            URL url = new URL(base + "/api/v1/playlist/getFragment");
            if (!InetAddress.getByName(url.getHost()).isLoopbackAddress()) {
                throw new SpeakerAction.UpnpError(714, "The stand-in reaches no outside host: " + url.getHost());
            }
            HttpURLConnection http = (HttpURLConnection) url.openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("X-AuthToken", "p2-" + name);
            http.setRequestProperty("Content-Type", "application/json");
            JsonObject body = new JsonObject();
            body.addProperty("stationId", station);
            http.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            try (InputStream in = http.getInputStream()) {
                JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                for (JsonElement e : answer.getAsJsonArray("tracks")) {
                    JsonObject t = e.getAsJsonObject();
                    s.queue.add(new SpeakerState.Track(t.get("name").getAsString(), t.get("artistName").getAsString(),
                            t.get("albumTitle").getAsString(), t.get("audioUrl").getAsString(), 0));
                }
            }
        } catch (IOException e) {
            throw new SpeakerAction.UpnpError(714, "Not reached: " + e);
        }
    }

    private static String cdata(String v) {
        return v.startsWith("<![CDATA[") && v.endsWith("]]>") ? v.substring(9, v.length() - 3) : v;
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
