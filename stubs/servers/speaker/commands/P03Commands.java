/* Stand-in for the network speaker (compiled with the tests), part P03: the setup side. The
 * speaker sees the Wi-Fi networks in SpeakerSetup (state.extra "p03:networks", a JSON array of
 * {"ssid","password","auth","encry","rssi","channel","bssid","hidden"}; a hidden one is left out of
 * the scan but can be joined); in access-point mode (extra
 * "p03:apMode" = "1", as a new speaker starts) it answers the setup pages on its own hotspot:
 * the network scan (wlanGetApListEx), joining a network (wlanConnectApEx, wlanConnectHideApEx),
 * the join's progress (wlanGetConnectState: PROCESS, OK, PAIRFAIL for a wrong password, FAIL for
 * a network it cannot see) and its status (getStatusEx with netstat 0 in AP mode, 1 joining, 2
 * joined, essid the joined network as hex, apcli0 its address there). Joining takes extra
 * "p03:joinMillis" ms (default 300). SpeakerSetup holds the rules; SpeakerMdns and
 * SpeakerSmartLink announce the speaker over mDNS and take smart-link setup. */
package speaker.commands;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import speaker.SpeakerCommand;
import speaker.SpeakerCommandSet;
import speaker.SpeakerCommands;
import speaker.SpeakerSetup;
import speaker.SpeakerState;

public class P03Commands implements SpeakerCommandSet {

    @Override
    public void register(SpeakerCommands c) {
        c.command("wlanGetApListEx", (args, s) -> apList(s));
        c.command("wlanConnectApEx", (args, s) -> connect(s, args, true));
        c.command("wlanConnectApExAES", (args, s) -> connect(s, args, true));
        c.command("wlanConnectHideApEx", (args, s) -> connect(s, args, false));
        c.command("wlanGetConnectState", (args, s) -> SpeakerSetup.connectState(s));
        final SpeakerCommand status = c.command("getStatusEx");
        if (status != null) {
            c.command("getStatusEx", (args, s) -> patchStatus(s, status.handle(args, s)));
        }
    }

    static String apList(SpeakerState s) {
        JsonArray list = new JsonArray();
        for (JsonObject n : SpeakerSetup.networks(s)) {
            if (n.has("hidden") && n.get("hidden").getAsBoolean()) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("SSID", SpeakerSetup.hex(n.get("ssid").getAsString()));
            item.addProperty("BSSID", n.has("bssid") ? n.get("bssid").getAsString() : "00:11:22:33:44:55");
            item.addProperty("Channel", n.has("channel") ? n.get("channel").getAsInt() : 6);
            item.addProperty("RSSI", n.has("rssi") ? n.get("rssi").getAsInt() : 80);
            item.addProperty("Auth", n.has("auth") ? n.get("auth").getAsString() : "WPA2PSK");
            item.addProperty("Encry", n.has("encry") ? n.get("encry").getAsString() : "AES");
            list.add(item);
        }
        JsonObject o = new JsonObject();
        o.addProperty("res", String.valueOf(list.size()));
        o.add("aplist", list);
        return o.toString();
    }

    /** "ssid=HEX:ch=..:auth=..:encry=..:pwd=HEX:chext=.." or, for a hidden network, "HEXSSID[:HEXPWD]". */
    static String connect(SpeakerState s, String args, boolean named) {
        String ssid = "";
        String pwd = "";
        if (named) {
            for (String part : args.split(":")) {
                int eq = part.indexOf('=');
                if (eq < 0) {
                    continue;
                }
                String key = part.substring(0, eq);
                String value = part.substring(eq + 1);
                if (key.equals("ssid")) {
                    ssid = SpeakerSetup.unhex(value);
                } else if (key.equals("pwd")) {
                    pwd = SpeakerSetup.unhex(value);
                }
            }
        } else {
            String[] parts = args.split(":", 2);
            ssid = SpeakerSetup.unhex(parts[0]);
            pwd = parts.length > 1 ? SpeakerSetup.unhex(parts[1]) : "";
        }
        SpeakerSetup.join(s, ssid, pwd);
        return "OK";
    }

    static String patchStatus(SpeakerState s, String json) {
        if (!SpeakerSetup.inSetup(s)) {
            return json;
        }
        JsonObject o = JsonParser.parseString(json).getAsJsonObject();
        o.addProperty("netstat", SpeakerSetup.netstat(s));
        o.addProperty("essid", SpeakerSetup.hex(SpeakerSetup.joined(s)));
        o.addProperty("apcli0", SpeakerSetup.joined(s).isEmpty() ? "0.0.0.0" : s.extra.getOrDefault("p03:ip", "0.0.0.0"));
        return o.toString();
    }
}
