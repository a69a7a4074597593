/* Stand-in for the network speaker (compiled with the tests), part P01: multiroom. A speaker joins
 * the group of the running speaker whose Wi-Fi name is the ssid it is told to join
 * (ConnectMasterAp, or multiroom:ConnnectAP sent to the slave's current master); the master drops
 * members (multiroom:SlaveKickout:IP, multiroom:Ungroup) and sets a member's volume
 * (multiroom:SlaveVolume:IP:VOLUME); the named groups are kept as the app saved them
 * (multiroom:savenamegrouplist / getnamegrouplist). Both speakers' SpeakerState change: groupRole,
 * masterUuid and the master's slaves, which getStatusEx and GetControlDeviceInfo report.
 * setAccessPIN keeps the (encrypted) access PIN the app sends and hands out an access token.
 * playPreset:N plays preset key N from the key mapping the app stored (SetKeyMapping): a radio key
 * plays its Url, another key the saved queue of its Name; an empty or missing key answers "Failed". */
package speaker.commands;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import speaker.SpeakerCommandSet;
import speaker.SpeakerCommands;
import speaker.SpeakerState;
import speaker.StandInSpeaker;

public class P01Commands implements SpeakerCommandSet {
    static final String NAMED_GROUPS = "p01:namegrouplist";

    @Override
    public void register(SpeakerCommands c) {
        c.command("ConnectMasterAp", (args, s) -> connectMasterAp(s, args));
        c.command("multiroom", P01Commands::multiroom);
        c.command("playPreset", P01Commands::playPreset);
        c.command("setAccessPIN", (args, s) -> {
            if (args.isEmpty()) {
                return "failed";
            }
            s.extra.put("p01:accessPin", args);
            s.extra.put("p01:accessToken", UUID.randomUUID().toString());
            return "{\"token\":\"" + s.extra.get("p01:accessToken") + "\"}";
        });
    }

    static String multiroom(String args, SpeakerState s) {
        String[] p = args.split(":", 2);
        String rest = p.length > 1 ? p[1] : "";
        switch (p[0]) {
            case "SlaveKickout": {
                SpeakerState slave = byIp(rest);
                if (slave == null || !s.uuid.equals(slave.masterUuid)) {
                    return "failed";
                }
                leave(slave, s);
                return "OK";
            }
            case "Ungroup":
                for (String uuid : s.slaves.toArray(new String[0])) {
                    SpeakerState slave = byUuid(uuid);
                    if (slave != null) {
                        leave(slave, s);
                    }
                }
                s.slaves.clear();
                s.groupRole = "";
                return "OK";
            case "SlaveVolume": {
                int colon = rest.lastIndexOf(':');
                SpeakerState slave = colon < 0 ? null : byIp(rest.substring(0, colon));
                if (slave == null || !s.uuid.equals(slave.masterUuid)) {
                    return "failed";
                }
                synchronized (slave) {
                    slave.volume = Math.max(0, Math.min(100, Integer.parseInt(rest.substring(colon + 1))));
                }
                return "OK";
            }
            case "ConnnectAP": {
                // "ConnnectAP:SLAVE_IP:ConnectMasterAp:ssid=...": the member moves to another master.
                int at = rest.indexOf(":ConnectMasterAp:");
                SpeakerState slave = at < 0 ? null : byIp(rest.substring(0, at));
                return slave == null ? "failed" : connectMasterAp(slave, rest.substring(at + ":ConnectMasterAp:".length()));
            }
            case "savenamegrouplist":
                s.extra.put(NAMED_GROUPS, rest);
                return "OK";
            case "getnamegrouplist":
                return s.extra.getOrDefault(NAMED_GROUPS, "{\"groups\":[]}");
            default:
                return "unknown command";
        }
    }

    /** "ssid=HEX:ch=..:auth=..:encry=..:pwd=HEX:chext=.." : joins the speaker whose Wi-Fi is ssid. */
    static String connectMasterAp(SpeakerState slave, String args) {
        String ssid = null;
        for (String kv : args.split(":")) {
            if (kv.startsWith("ssid=")) {
                ssid = unhex(kv.substring(5));
            }
        }
        SpeakerState master = null;
        for (StandInSpeaker sp : StandInSpeaker.RUNNING.values()) {
            if (sp.state != slave && sp.state.ssid.equals(ssid) && !"slave".equals(sp.state.groupRole)) {
                master = sp.state;
            }
        }
        if (master == null) {
            return "failed";
        }
        SpeakerState old = byUuid(slave.masterUuid);
        if (old != null) {
            leave(slave, old);
        }
        synchronized (master) {
            slave.groupRole = "slave";
            slave.masterUuid = master.uuid;
            master.groupRole = "master";
            if (!master.slaves.contains(slave.uuid)) {
                master.slaves.add(slave.uuid);
            }
        }
        return "OK";
    }

    /** The master's "SlaveList" as the speaker reports it: {"slaves":N,"slave_list":[{...}]}. */
    public static String slaveList(SpeakerState master) {
        StringBuilder b = new StringBuilder("{\"slaves\":").append(master.slaves.size()).append(",\"slave_list\":[");
        for (int i = 0; i < master.slaves.size(); i++) {
            String uuid = master.slaves.get(i);
            String ip = "";
            SpeakerState slave = null;
            for (StandInSpeaker sp : StandInSpeaker.RUNNING.values()) {
                if (sp.state.uuid.equals(uuid)) {
                    slave = sp.state;
                    ip = sp.ip();
                }
            }
            b.append(i > 0 ? "," : "").append("{\"name\":\"").append(slave == null ? "" : slave.name).append("\",\"uuid\":\"")
             .append(uuid).append("\",\"ip\":\"").append(ip).append("\",\"version\":\"").append(slave == null ? "" : slave.firmware)
             .append("\",\"mask\":\"0\",\"volume\":").append(slave == null ? 0 : slave.volume).append(",\"mute\":\"")
             .append(slave != null && slave.mute ? 1 : 0).append("\",\"channel\":").append(slave == null ? 0 : slave.channel).append('}');
        }
        return b.append("]}").toString();
    }

    static void leave(SpeakerState slave, SpeakerState master) {
        synchronized (master) {
            master.slaves.remove(slave.uuid);
            if (master.slaves.isEmpty()) {
                master.groupRole = "";
            }
        }
        synchronized (slave) {
            slave.groupRole = "";
            slave.masterUuid = "";
        }
    }

    static SpeakerState byIp(String ip) {
        StandInSpeaker sp = StandInSpeaker.RUNNING.get(ip);
        return sp == null ? null : sp.state;
    }

    static SpeakerState byUuid(String uuid) {
        for (StandInSpeaker sp : StandInSpeaker.RUNNING.values()) {
            if (sp.state.uuid.equals(uuid)) {
                return sp.state;
            }
        }
        return null;
    }

    static String unhex(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(b, StandardCharsets.UTF_8);
    }

    static String playPreset(String args, SpeakerState s) {
        int n = P02Commands.intOf(args.trim(), -1);
        Matcher key = Pattern.compile("<Key" + n + ">(.*?)</Key" + n + ">", Pattern.DOTALL)
                .matcher(s.extra.getOrDefault("keyMapping", ""));
        if (n < 1 || !key.find()) {
            return "Failed";
        }
        String name = field(key.group(1), "Name");
        String url = field(key.group(1), "Url");
        if (!url.isEmpty()) {
            s.queue.clear();
            s.queue.add(new SpeakerState.Track(name, null, null, url, 0));
            s.queueName = name;
            s.playIndex(0);
        } else if (s.queues.containsKey(name)) {
            P02Commands.loadQueue(s, s.queues.get(name), false);
            s.queueName = name;
            s.playIndex(0);
        } else {
            return "Failed";
        }
        return "OK";
    }

    private static String field(String key, String tag) {
        Matcher m = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">", Pattern.DOTALL).matcher(key);
        return m.find() ? m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&apos;", "'").replace("&amp;", "&").trim() : "";
    }
}
