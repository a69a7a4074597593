/* Stand-in for the network speaker (compiled with the tests), part P01: multiroom. A speaker joins
 * the group of the running speaker whose Wi-Fi name is the ssid it is told to join
 * (ConnectMasterAp, or multiroom:ConnnectAP sent to the slave's current master), or the speaker at
 * the address multiroom:JoinGroup:IP=..:uuid=.. names; a member leaves (multiroom:LeaveGroup; back on
 * its own network, it announces itself), the master drops members (multiroom:SlaveKickout:IP, multiroom:Ungroup), lists them
 * (multiroom:getSlaveList), tells a member's status (multiroom:getSlaveStatus:IP) and sets a member's volume (multiroom:SlaveVolume:IP:VOLUME); the named
 * groups are kept as the app saved them (multiroom:savenamegrouplist / getnamegrouplist), and
 * multiroom:setcurrentnamegroup applies one: the speaker groups the members it lists under itself. Both speakers' SpeakerState change: groupRole,
 * masterUuid and the master's slaves, which getStatusEx and GetControlDeviceInfo report.
 * setAccessPIN keeps the (encrypted) access PIN the app sends and hands out an access token.
 * playPreset:N plays preset key N from the key mapping the app stored (SetKeyMapping): a radio key
 * plays its Url, another key the saved queue of its Name; an empty or missing key answers "Failed".
 * Bluetooth transmitter: the headphones in range are extra "p01:btNearby" (a JSON list of
 * {"name","ad"}, set by a test); startbtdiscovery starts a scan that has found them by the next
 * getbtdiscoveryresult (scan_status 4); clearbtdiscoveryresult clears a finished scan's results, while
 * a running scan goes on (the app sends clear and start at once, either may arrive first);
 * connectbta2dpsynk:AD pairs with one in range (getbtpairstatus result 2,
 * else 3) and keeps it in the history (getbthistory, ct 1 while connected), which
 * disconnectbta2dpsynk:AD and delbthistory:AD change.
 * MCU pass-through (lighting): startMcu(speaker) opens the speaker's UART pass-through port (TCP on
 * its address, reported as uart_pass_port by getStatusEx); "MCU+PAS+IOTn+ON&"/"+OFF&" and
 * "MCU+PAS+{"light_power":"ON"}&" switch its light (extra "p01:light_power" ON/OFF); the USB disk and
 * TF card queries get P06Commands.mcuAnswer, the indicator light's and EQ sync's queries their state
 * (mcuSetting), other commands no answer. */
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
        for (String bt : new String[] {"startbtdiscovery", "clearbtdiscoveryresult", "getbtdiscoveryresult",
                "connectbta2dpsynk", "getbtpairstatus", "getbthistory", "disconnectbta2dpsynk", "delbthistory"}) {
            c.command(bt, (args, s) -> bluetooth(bt, args, s));
        }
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
            case "JoinGroup": {
                // "JoinGroup:IP=MASTER_IP:uuid=MASTER_UUID", sent to the joining speaker.
                Matcher m = Pattern.compile("IP=([^:]+)").matcher(rest);
                SpeakerState master = m.find() ? byIp(m.group(1)) : null;
                return master == null || master == s || "slave".equals(master.groupRole) ? "failed" : join(s, master);
            }
            case "LeaveGroup": {
                SpeakerState master = byUuid(s.masterUuid);
                if (master != null) {
                    leave(s, master);
                }
                return "OK";
            }
            case "getSlaveList":
                return slaveList(s);
            case "getSlaveStatus": {
                SpeakerState slave = byIp(rest);
                return slave == null || !s.uuid.equals(slave.masterUuid) ? "failed" : P02Commands.statusEx(slave);
            }
            case "savenamegrouplist":
                s.extra.put(NAMED_GROUPS, rest);
                return "OK";
            case "getnamegrouplist":
                return s.extra.getOrDefault(NAMED_GROUPS, "{\"groups\":[]}");
            case "setcurrentnamegroup":
                return applyNamedGroup(s, rest);
            default:
                return "unknown command";
        }
    }

    /**
     * {"group_id":ID,"slavelist":[{"ipv4":..,"uuid":..}]}: the speaker makes group ID current and
     * groups exactly the listed speakers under itself; group_id "-1" ends the group.
     */
    static String applyNamedGroup(SpeakerState s, String body) {
        Matcher id = Pattern.compile("\"group_id\":\"([^\"]*)\"").matcher(body);
        if (!id.find()) {
            return "failed";
        }
        String groupId = id.group(1);
        java.util.List<SpeakerState> members = new java.util.ArrayList<>();
        Matcher ip = Pattern.compile("\"ipv4\":\"([^\"]*)\"").matcher(body);
        while (!"-1".equals(groupId) && ip.find()) {
            SpeakerState member = byIp(ip.group(1));
            if (member != null && member != s) {
                members.add(member);
            }
        }
        for (String uuid : s.slaves.toArray(new String[0])) {
            SpeakerState slave = byUuid(uuid);
            if (slave != null && !members.contains(slave)) {
                leave(slave, s);
            }
        }
        for (SpeakerState member : members) {
            join(member, s);
        }
        String list = s.extra.get(NAMED_GROUPS);
        if (list != null) {
            s.extra.put(NAMED_GROUPS, list.replaceFirst("\"current_group_id\":\"[^\"]*\"",
                    Matcher.quoteReplacement("\"current_group_id\":\"" + ("-1".equals(groupId) ? "" : groupId) + "\"")));
        }
        return "OK";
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
        return master == null ? "failed" : join(slave, master);
    }

    static String join(SpeakerState slave, SpeakerState master) {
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
        // Back on its own network, the speaker announces itself.
        for (StandInSpeaker sp : StandInSpeaker.RUNNING.values()) {
            if (sp.state == slave) {
                sp.announce();
            }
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

    static String bluetooth(String cmd, String ad, SpeakerState s) {
        String nearby = s.extra.getOrDefault("p01:btNearby", "[]");
        String history = s.extra.getOrDefault("p01:btHistory", "");
        switch (cmd) {
            case "startbtdiscovery":
                s.extra.put("p01:btScan", "scanning");
                return "OK";
            case "clearbtdiscoveryresult":
                if (!"scanning".equals(s.extra.get("p01:btScan"))) {
                    s.extra.remove("p01:btScan");
                }
                return "OK";
            case "getbtdiscoveryresult":
                if ("scanning".equals(s.extra.get("p01:btScan"))) {
                    s.extra.put("p01:btScan", nearby);
                }
                return s.extra.containsKey("p01:btScan")
                        ? "{\"scan_status\":4,\"list\":" + s.extra.get("p01:btScan") + "}" : "{\"scan_status\":0,\"list\":[]}";
            case "connectbta2dpsynk": {
                Matcher m = Pattern.compile("\\{[^{}]*\"ad\":\"" + Pattern.quote(ad) + "\"[^{}]*\\}").matcher(nearby);
                if (!m.find()) {
                    s.extra.put("p01:btPair", "3");
                    return "OK";
                }
                String entry = m.group().substring(0, m.group().length() - 1) + ",\"ct\":1,\"role\":\"Audio Sink\"}";
                s.extra.put("p01:btHistory", entry + historyWithout(history.replace("\"ct\":1", "\"ct\":0"), ad));
                s.extra.put("p01:btPair", "2");
                return "OK";
            }
            case "getbtpairstatus":
                return "{\"result\":" + s.extra.getOrDefault("p01:btPair", "0") + "}";
            case "getbthistory":
                return "{\"num\":" + (history.isEmpty() ? 0 : history.split("\\},\\{").length) + ",\"list\":[" + history + "]}";
            case "disconnectbta2dpsynk":
                s.extra.put("p01:btHistory", history.replaceAll("(\"ad\":\"" + Pattern.quote(ad) + "\"[^{}]*\"ct\":)1", "$10"));
                return "OK";
            default:
                s.extra.put("p01:btHistory", historyWithout(history, ad).replaceFirst("^,", ""));
                return "OK";
        }
    }

    /** The history entries less the one of ad, each as ",{...}". */
    private static String historyWithout(String history, String ad) {
        StringBuilder b = new StringBuilder();
        Matcher m = Pattern.compile("\\{[^{}]*\\}").matcher(history);
        while (m.find()) {
            if (!m.group().contains("\"ad\":\"" + ad + "\"")) {
                b.append(',').append(m.group());
            }
        }
        return b.toString();
    }

    /**
     * The MCU's indicator light and EQ sync: "MCU+PAS+SLCON&"/"SLCOF&" and "MCU+PAS+ATO&"/"ATN&" set
     * them (1/0, extra "p01:mcuSL"/"p01:mcuAT", 1 until set), "MCU+PAS+SLG&"/"ATG&" are answered
     * "MCU+PAS+SLn&"/"MCU+PAS+ATn&"; null for other commands.
     */
    static String mcuSetting(SpeakerState s, String command) {
        Matcher m = Pattern.compile("^MCU\\+PAS\\+(SL|AT)(CON|COF|O|N|G)&$").matcher(command);
        if (!m.matches()) {
            return null;
        }
        if (!m.group(2).equals("G")) {
            s.extra.put("p01:mcu" + m.group(1), m.group(2).equals("CON") || m.group(2).equals("O") ? "1" : "0");
            return null;
        }
        return "MCU+PAS+" + m.group(1) + s.extra.getOrDefault("p01:mcu" + m.group(1), "1") + "&";
    }

    /** Opens the speaker's MCU pass-through port; close the returned socket to stop it. */
    public static java.net.ServerSocket startMcu(StandInSpeaker sp) throws java.io.IOException {
        java.net.ServerSocket server = new java.net.ServerSocket(0, 5, java.net.InetAddress.getByName(sp.ip()));
        sp.state.extra.put("status:uart_pass_port", String.valueOf(server.getLocalPort()));
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    java.net.Socket c = server.accept();
                    // each connection is served on its own, as the app may hold more than one
                    new Thread(() -> serveMcu(sp, c), "speaker-mcu-client").start();
                } catch (java.io.IOException e) {
                    // Closed: the test is done with it.
                }
            }
        }, "speaker-mcu");
        t.setDaemon(true);
        t.start();
        return server;
    }

    /** Answers one connection to the MCU port until the app closes it. */
    private static void serveMcu(StandInSpeaker sp, java.net.Socket client) {
        try (java.net.Socket c = client) {
            java.io.InputStream in = c.getInputStream();
            StringBuilder pending = new StringBuilder();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                pending.append(new String(buf, 0, n, StandardCharsets.UTF_8));
                for (int end; (end = pending.indexOf("&")) >= 0; pending.delete(0, end + 1)) {
                    Matcher m = Pattern.compile("^MCU\\+PAS\\+(?:IOT\\d+\\+|\\{\"light_power\":\")(ON|OFF)")
                            .matcher(pending.substring(0, end));
                    if (m.find()) {
                        sp.state.extra.put("p01:light_power", m.group(1));
                    }
                    String answer = P06Commands.mcuAnswer(sp.state, pending.substring(0, end + 1));
                    if (answer == null) {
                        answer = mcuSetting(sp.state, pending.substring(0, end + 1));
                    }
                    if (answer != null) {
                        c.getOutputStream().write(answer.getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
        } catch (java.io.IOException e) {
            // Closed: the test is done with it, or the app reconnects.
        }
    }
}
