/* Stand-in for the network speaker (compiled with the tests): the speaker's own network setup,
 * shared by its HTTP API (commands.P03Commands), its smart-link receiver (SpeakerSmartLink) and
 * its mDNS announcement (SpeakerMdns). State lives in SpeakerState.extra under "p03:" keys:
 * networks (JSON array of the networks it sees, with their passwords), apMode ("1" while not on
 * any network), connect (the last join's state), joined (the network's name), ip (its address on
 * that network, the stand-in's own address by default). */
package speaker;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public final class SpeakerSetup {
    public static final String DEFAULT_NETWORKS =
            "[{\"ssid\":\"StandInHome\",\"password\":\"standin-pass\",\"auth\":\"WPA2PSK\",\"encry\":\"AES\",\"rssi\":90,\"channel\":6}," +
            "{\"ssid\":\"StandInGuest\",\"password\":\"\",\"auth\":\"OPEN\",\"encry\":\"NONE\",\"rssi\":40,\"channel\":11}]";
    private static final Timer TIMER = new Timer("speaker-setup", true);

    private SpeakerSetup() {
    }

    /** Puts the speaker in access-point mode, off every network, as a new speaker starts. */
    public static void enterApMode(StandInSpeaker speaker) {
        SpeakerState s = speaker.state;
        synchronized (s) {
            s.extra.put("p03:ip", speaker.ip());
            s.extra.put("p03:apMode", "1");
            s.extra.put("p03:connect", "");
            s.extra.put("p03:joined", "");
        }
    }

    public static boolean inSetup(SpeakerState s) {
        return s.extra.containsKey("p03:apMode");
    }

    public static List<JsonObject> networks(SpeakerState s) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray array = JsonParser.parseString(s.extra.getOrDefault("p03:networks", DEFAULT_NETWORKS)).getAsJsonArray();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** Starts joining: after extra "p03:joinMillis" the join ends OK, PAIRFAIL (wrong password) or FAIL (no such network). */
    public static void join(final SpeakerState s, String ssid, String password) {
        String result = "FAIL";
        for (JsonObject n : networks(s)) {
            if (n.get("ssid").getAsString().equals(ssid)) {
                String expected = n.has("password") ? n.get("password").getAsString() : "";
                result = expected.equals(password) ? "OK" : "PAIRFAIL";
            }
        }
        final String outcome = result;
        final String name = ssid;
        s.extra.put("p03:connect", "PROCESS");
        long delay = Long.parseLong(s.extra.getOrDefault("p03:joinMillis", "300"));
        TIMER.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (s) {
                    s.extra.put("p03:connect", outcome);
                    if (outcome.equals("OK")) {
                        s.extra.put("p03:joined", name);
                        s.extra.put("p03:apMode", "0");
                    }
                }
                // On the new network the speaker announces itself.
                StandInSpeaker speaker = StandInSpeaker.RUNNING.get(s.extra.getOrDefault("p03:ip", ""));
                if (outcome.equals("OK") && speaker != null) {
                    speaker.announce();
                }
            }
        }, delay);
    }

    public static String connectState(SpeakerState s) {
        return s.extra.getOrDefault("p03:connect", "");
    }

    public static String joined(SpeakerState s) {
        return s.extra.getOrDefault("p03:joined", "");
    }

    /** 0 on no network, 1 while joining, 2 on a network. */
    public static String netstat(SpeakerState s) {
        if ("PROCESS".equals(connectState(s))) {
            return "1";
        }
        return "1".equals(s.extra.get("p03:apMode")) ? "0" : "2";
    }

    public static String hex(String text) {
        StringBuilder b = new StringBuilder();
        for (byte x : text.getBytes(StandardCharsets.UTF_8)) {
            b.append(String.format("%02X", x));
        }
        return b.toString();
    }

    public static String unhex(String hex) {
        if (hex == null || hex.length() % 2 != 0 || !hex.matches("[0-9A-Fa-f]*")) {
            return hex == null ? "" : hex;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
