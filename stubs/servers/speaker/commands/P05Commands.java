/* Stand-in for the network speaker (compiled with the tests), part P05: alarms, EQ, sleep timer
 * and clock. It keeps:
 *  - the alarm queue (PlayQueue actions SetAlarmQueue / GetAlarmQueue / DeleteAlarmQueue; the
 *    alarm XML as the app sent it, by alarm name; "TotalAlarmQueue" answers all of them as
 *    <AlarmList><Item1>..</Item1>..</AlarmList>);
 *  - the EQ (HTTP API EQ* commands): on/off, the preset list and the user's custom EQs per plugin,
 *    the band values per source and plugin, the channel mode; presets load fixed band values;
 *  - the sleep timer (setShutdown:seconds, -1 cancels; getShutdown answers the seconds left);
 *  - the clock (setSourceInfo:<date[ time]> or <yyyyMMddHHmmss> sets it; the status then reports "date" and "time");
 *  - the voice assistant's alarms (getTrackInfo answers {"toneid":n,"alarms":[{"time":..,
 *    "source":..}, ..]}, the format alarm.AlexaAlarmParser reads; tests fill voiceAlarms).
 * Tests read the state back through P05Commands.of(state). */
package speaker.commands;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import speaker.SpeakerAction;
import speaker.SpeakerCommandSet;
import speaker.SpeakerCommands;
import speaker.SpeakerState;

public class P05Commands implements SpeakerCommandSet {

    /** The part of the speaker's state these commands keep (in SpeakerState.extra's place). */
    public static class State {
        /** Alarm name -> the alarm XML the app sent. */
        public final Map<String, String> alarms = new LinkedHashMap<>();
        public boolean eqOn;
        public String plugin = GRAPHIC;
        public String presetName = "Flat";
        public String channelMode = "Stereo";
        /** "plugin|source|param" -> value. */
        public final Map<String, Double> bands = new LinkedHashMap<>();
        /** plugin -> the user's custom EQ names. */
        public final Map<String, List<String>> customs = new LinkedHashMap<>();
        /** Seconds until the speaker switches off (-1 = no timer), and when they were set. */
        public int shutdownSeconds = -1;
        public long shutdownSetAt;
        public String date = "";
        public String time = "";
        /** The voice assistant's alarms: {time, source} each, and the alarm tone. */
        public final List<String[]> voiceAlarms = new ArrayList<>();
        public int toneId;
        /** Every HTTP API command received, in order. */
        public final List<String> commands = new ArrayList<>();
    }

    public static final String GRAPHIC = "GraphicEQ10Band";
    private static final String[] PREFIXES = {"a_", "b_", "c_", "d_", "e_", "f_", "g_", "h_", "i_", "j_"};
    private static final Map<SpeakerState, State> STATES = new java.util.WeakHashMap<>();

    /** The P05 state of a speaker. */
    public static synchronized State of(SpeakerState s) {
        return STATES.computeIfAbsent(s, k -> new State());
    }

    /** The fixed presets: name -> gains of the ten bands. */
    static final Map<String, double[]> PRESETS = new LinkedHashMap<>();

    static {
        PRESETS.put("Flat", new double[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        PRESETS.put("Rock", new double[]{4, 3, 2, 0, -1, -1, 0, 2, 3, 4});
        PRESETS.put("Jazz", new double[]{3, 2, 1, 2, -1, -1, 0, 1, 2, 3});
        PRESETS.put("Classical", new double[]{4, 3, 2, 1, -1, -1, 0, 2, 3, 4});
        PRESETS.put("Vocal", new double[]{-2, -1, 0, 2, 4, 4, 2, 0, -1, -2});
    }

    @Override
    public void register(SpeakerCommands c) {
        // ---- alarms (PlayQueue)
        c.action("PlayQueue", "SetAlarmQueue", new String[]{"AlarmContext"}, new String[0], (in, out, s) -> {
            String xml = in.getOrDefault("AlarmContext", "");
            String name = tag(xml, "Name");
            if (name == null || name.isEmpty()) {
                throw new SpeakerAction.UpnpError(402, "Invalid Args");
            }
            of(s).alarms.put(name, xml);
        });
        c.action("PlayQueue", "GetAlarmQueue", new String[]{"AlarmName"}, new String[]{"AlarmContext"}, (in, out, s) -> {
            String name = in.getOrDefault("AlarmName", "");
            State st = of(s);
            if ("TotalAlarmQueue".equals(name)) {
                StringBuilder b = new StringBuilder("<AlarmList>");
                int i = 1;
                for (String xml : st.alarms.values()) {
                    b.append("<Item").append(i).append('>').append(xml).append("</Item").append(i).append('>');
                    i++;
                }
                out.put("AlarmContext", b.append("</AlarmList>").toString());
            } else if (st.alarms.containsKey(name)) {
                out.put("AlarmContext", st.alarms.get(name));
            } else {
                throw new SpeakerAction.UpnpError(714, "No such alarm");
            }
        });
        c.action("PlayQueue", "DeleteAlarmQueue", new String[]{"AlarmName"}, new String[0], (in, out, s) -> {
            if (of(s).alarms.remove(in.getOrDefault("AlarmName", "")) == null) {
                throw new SpeakerAction.UpnpError(714, "No such alarm");
            }
        });

        // ---- EQ, first commands
        c.command("EQOn", (a, s) -> log(s, "EQOn", () -> {
            of(s).eqOn = true;
            return ok();
        }));
        c.command("EQOff", (a, s) -> log(s, "EQOff", () -> {
            of(s).eqOn = false;
            return ok();
        }));
        c.command("EQGetList", (a, s) -> log(s, "EQGetList", () -> names(PRESETS.keySet())));
        c.command("EQLoad", (a, s) -> log(s, "EQLoad:" + a, () -> load(of(s), GRAPHIC, "", a)));
        c.command("EQGetBand", (a, s) -> log(s, "EQGetBand", () -> band(of(s), GRAPHIC, "")));
        c.command("EQSetBand", (a, s) -> log(s, "EQSetBand:" + a, () -> {
            String[] p = a.split(":");
            if (p.length != 2) {
                return fail();
            }
            int index = Integer.parseInt(p[0]);
            if (index < 0 || index >= PREFIXES.length) {
                return fail();
            }
            State st = of(s);
            st.bands.put(key(GRAPHIC, "", PREFIXES[index] + "gain"), Double.parseDouble(p[1]));
            st.presetName = "Custom";
            return ok();
        }));
        c.command("EQSave", (a, s) -> log(s, "EQSave:" + a, () -> saveCustom(of(s), GRAPHIC, a)));

        // ---- EQ v2
        c.command("EQv2GetList", (a, s) -> log(s, "EQv2GetList:" + a, () -> {
            String plugin = a.isEmpty() ? GRAPHIC : a;
            State st = of(s);
            return "{\"status\":\"OK\",\"pluginURI\":" + q(plugin) + ",\"Name\":" + q(st.presetName) + ",\"presets\":"
                    + names(PRESETS.keySet()) + ",\"customs\":" + names(st.customs.getOrDefault(plugin, new ArrayList<>())) + "}";
        }));
        c.command("EQv2Load", (a, s) -> log(s, "EQv2Load:" + a, () -> load(of(s), field(a, "pluginURI"), "", field(a, "Name"))));
        c.command("EQv2SourceLoad", (a, s) -> log(s, "EQv2SourceLoad:" + a,
                () -> load(of(s), field(a, "pluginURI"), field(a, "source_name"), field(a, "Name"))));
        c.command("EQv2Delete", (a, s) -> log(s, "EQv2Delete:" + a, () -> {
            List<String> list = of(s).customs.get(field(a, "pluginURI"));
            return list != null && list.remove(field(a, "Name")) ? ok() : fail();
        }));
        c.command("EQv2Rename", (a, s) -> log(s, "EQv2Rename:" + a, () -> {
            List<String> list = of(s).customs.get(field(a, "pluginURI"));
            int i = list == null ? -1 : list.indexOf(field(a, "Name"));
            if (i < 0) {
                return fail();
            }
            list.set(i, field(a, "newName"));
            return ok();
        }));
        c.command("EQChangeFX", (a, s) -> log(s, "EQChangeFX:" + a, () -> {
            State st = of(s);
            st.plugin = a;
            st.eqOn = true;
            return ok();
        }));
        c.command("EQChangeSourceFX", (a, s) -> log(s, "EQChangeSourceFX:" + a, () -> {
            State st = of(s);
            st.plugin = field(a, "pluginURI");
            st.eqOn = true;
            return ok();
        }));
        c.command("EQSourceOff", (a, s) -> log(s, "EQSourceOff:" + a, () -> {
            of(s).eqOn = false;
            return ok();
        }));
        c.command("EQGetLV2Band", (a, s) -> log(s, "EQGetLV2Band", () -> band(of(s), of(s).plugin, "")));
        c.command("EQGetLV2SourceBand", (a, s) -> log(s, "EQGetLV2SourceBand:" + a,
                () -> band(of(s), field(a, "pluginURI"), field(a, "source_name"))));
        c.command("EQSetLV2Band", (a, s) -> log(s, "EQSetLV2Band:" + a, () -> setBands(of(s), a, "")));
        c.command("EQSetLV2SourceBand", (a, s) -> log(s, "EQSetLV2SourceBand:" + a, () -> setBands(of(s), a, field(a, "source_name"))));
        c.command("EQSetChannelMode", (a, s) -> log(s, "EQSetChannelMode:" + a, () -> {
            of(s).channelMode = field(a, "channelMode");
            return ok();
        }));
        c.command("EQSourceSave", (a, s) -> log(s, "EQSourceSave:" + a, () -> saveCustom(of(s), field(a, "pluginURI"), field(a, "Name"))));

        // ---- sleep timer
        c.command("setShutdown", (a, s) -> log(s, "setShutdown:" + a, () -> {
            State st = of(s);
            // Setting the timer only records the seconds and when they were set. In this stub
            // nothing switches the speaker off when they run out, unlike a real sleep timer.
            // getShutdown just counts the wall-clock seconds down to 0 and then keeps answering 0
            // until a new setShutdown.
            st.shutdownSeconds = Integer.parseInt(a.trim());
            st.shutdownSetAt = System.currentTimeMillis();
            return ok();
        }));
        c.command("getShutdown", (a, s) -> log(s, "getShutdown", () -> {
            State st = of(s);
            if (st.shutdownSeconds < 0) {
                return "-1";
            }
            long left = st.shutdownSeconds - (System.currentTimeMillis() - st.shutdownSetAt) / 1000;
            return String.valueOf(Math.max(0, left));
        }));

        // ---- the voice assistant's alarms
        c.command("getTrackInfo", (a, s) -> log(s, "getTrackInfo", () -> {
            State st = of(s);
            StringBuilder b = new StringBuilder("{\"toneid\":" + st.toneId + ",\"alarms\":[");
            for (int i = 0; i < st.voiceAlarms.size(); i++) {
                String[] alarm = st.voiceAlarms.get(i);
                b.append(i == 0 ? "" : ",").append("{\"time\":\"").append(alarm[0])
                        .append("\",\"source\":\"").append(alarm[1]).append("\"}");
            }
            return b.append("]}").toString();
        }));

        // ---- clock
        c.command("setSourceInfo", (a, s) -> log(s, "setSourceInfo:" + a, () -> {
            Matcher m = Pattern.compile("(\\d{4})[-:]?(\\d{2})[-:]?(\\d{2})(?:[ T]?(\\d{2}):?(\\d{2})(?::?(\\d{2}))?)?").matcher(a.trim());
            if (!m.matches()) {
                return fail();
            }
            State st = of(s);
            st.date = m.group(1) + ":" + m.group(2) + ":" + m.group(3);
            st.time = m.group(4) == null ? "00:00:00"
                    : m.group(4) + ":" + m.group(5) + ":" + (m.group(6) == null ? "00" : m.group(6));
            s.extra.put("status:date", st.date);
            s.extra.put("status:time", st.time);
            return ok();
        }));
    }

    // ---- helpers

    private interface Answer {
        String get();
    }

    private static String log(SpeakerState s, String command, Answer answer) {
        of(s).commands.add(command);
        try {
            return answer.get();
        } catch (RuntimeException e) {
            return fail();
        }
    }

    static String ok() {
        return "{\"status\":\"OK\"}";
    }

    static String fail() {
        return "{\"status\":\"Failed\"}";
    }

    static String key(String plugin, String source, String param) {
        return plugin + "|" + source + "|" + param;
    }

    private static String load(State st, String plugin, String source, String name) {
        double[] gains = PRESETS.get(name);
        boolean custom = st.customs.getOrDefault(plugin, new ArrayList<>()).contains(name);
        if (gains == null && !custom) {
            return fail();
        }
        // Only the fixed presets set band values here. A custom name only passes the check,
        // because saveCustom keeps just the name, so loading a custom EQ in this stub leaves the
        // bands of that plugin and source as they were. A real saved EQ brings back the bands it
        // was saved with.
        if (gains != null) {
            for (int i = 0; i < PREFIXES.length; i++) {
                st.bands.put(key(plugin, source, PREFIXES[i] + "gain"), gains[i]);
            }
        }
        st.presetName = name;
        st.plugin = plugin;
        return band(st, plugin, source);
    }

    private static String saveCustom(State st, String plugin, String name) {
        if (name == null || name.isEmpty()) {
            return fail();
        }
        List<String> list = st.customs.computeIfAbsent(plugin, k -> new ArrayList<>());
        if (!list.contains(name)) {
            list.add(name);
        }
        st.presetName = name;
        return ok();
    }

    private static String band(State st, String plugin, String source) {
        StringBuilder b = new StringBuilder("{\"status\":\"OK\",\"source_name\":").append(q(source))
                .append(",\"pluginURI\":").append(q(plugin)).append(",\"Name\":").append(q(st.presetName))
                .append(",\"EQStat\":").append(q(st.eqOn ? "On" : "Off"))
                .append(",\"channelMode\":").append(q(st.channelMode)).append(",\"EQBand\":[");
        String prefix = plugin + "|" + source + "|";
        boolean first = true;
        for (Map.Entry<String, Double> e : st.bands.entrySet()) {
            if (e.getKey().startsWith(prefix)) {
                if (!first) {
                    b.append(',');
                }
                first = false;
                b.append("{\"param_name\":").append(q(e.getKey().substring(prefix.length()))).append(",\"value\":").append(e.getValue()).append('}');
            }
        }
        return b.append("]}").toString();
    }

    private static final Pattern BAND = Pattern.compile("\\{\\s*\"param_name\"\\s*:\\s*\"([^\"]*)\"\\s*,\\s*\"value\"\\s*:\\s*(-?[0-9.eE+-]+)\\s*}");

    private static String setBands(State st, String json, String source) {
        String plugin = field(json, "pluginURI");
        Matcher m = BAND.matcher(json);
        int n = 0;
        while (m.find()) {
            st.bands.put(key(plugin, source, m.group(1)), Double.parseDouble(m.group(2)));
            n++;
        }
        if (n == 0) {
            return fail();
        }
        if (GRAPHIC.equals(plugin)) {
            st.presetName = "Custom";
        }
        return ok();
    }

    /** A string field of a flat JSON object ("" when absent). */
    static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1).replace("\\\"", "\"").replace("\\\\", "\\") : "";
    }

    /** The text of the first <name> element of an XML fragment (entities decoded), or null. */
    static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        if (!m.find()) {
            return null;
        }
        return m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
    }

    private static String q(String s) {
        return "\"" + (s == null ? "" : s.replace("\\", "\\\\").replace("\"", "\\\"")) + "\"";
    }

    private static String names(Iterable<String> names) {
        StringBuilder b = new StringBuilder("[");
        for (String n : names) {
            if (b.length() > 1) {
                b.append(',');
            }
            b.append(q(n));
        }
        return b.append(']').toString();
    }
}
