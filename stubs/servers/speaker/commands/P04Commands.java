/* Stand-in for the network speaker (compiled with the tests), part P04: the speaker's settings
 * (name, hotspot name, network, audio output and input, sound-card modes, capabilities, switches, delays, room
 * correction, sending audio on to other speakers, pairing a BLE remote control), reboot and factory reset, and the firmware
 * update with its progress. What the app sets it reads back; the state lives in SpeakerState.extra
 * under "p04:" keys (the language, the beep switch and the volume limit under the "status:" keys that
 * getStatusEx reports). The firmware update runs on the clock: after getMvRemoteUpdateStart the
 * speaker downloads, writes and reboots, each phase taking extra "ota.phaseMillis" (default 1500)
 * ms, then runs the version in extra "ota.version" (which a test or the firmware stand-in sets), reports no
 * update waiting (its status drops VersionUpdate) and announces itself. */
package speaker.commands;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import speaker.SpeakerCommand;
import speaker.SpeakerCommandSet;
import speaker.SpeakerCommands;
import speaker.SpeakerState;

public class P04Commands implements SpeakerCommandSet {

    /** Plain get/set pairs: get command, set command, default value. */
    static final String[][] PAIRS = {
            {"getChannelBalance", "setChannelBalance", "0.0"},
            {"getChannelMode", "setChannelMode", "0"},
            {"getAutoSenseEnable", "setAutoSenseEnable", "0"},
            {"getAuxAutoSenseEnable", "setAuxAutoSenseEnable", "0"},
            {"getSpdifAutoSenseEnable", "setSpdifAutoSenseEnable", "0"},
            {"getSpdifInNoiseRemove", "setSpdifInNoiseRemove", "0"},
            {"getSpdifOutMaxCap", "setSpdifOutMaxCap", "192000:24:0"},
            {"getCoaxOutMaxCap", "setCoaxOutMaxCap", "192000:24:0"},
            {"getAuxInMaxCap", "setAuxInMaxCap", "192000:32:0"},
            {"getOutputVoltage", "setOutputVoltage", "0"},
            {"getPlayModeVolumeEnable", "setPlayModeVolumeEnable", "0"},
            {"getPlayModeVolumeValue", "setPlayModeVolumeValue", "{}"},
            {"getSoftMute", "setSoftMute", "0"},
            {"getAvsMusicHDEnable", "setAvsMusicHDEnable", "0"},
            {"getMQAReceiverCap", "setMQAReceiverCap", "0"},
            {"getTidalMQAOnOff", "setTidalMQAOnOff", "0"},
            {"getNetworkPreferDNS", "setNetworkPreferDNS", "0"},
            {"getWlanBandConfig", "setWlanBandConfig", "0"},
            {"getWlanRoamConfig", "setWlanRoamConfig", "0"},
            {"getIPV6Enable", "setIPV6Enable", "0"},
            {"getPowerModeTime", "setPowerModeTime", "{\"idleInterval\":15}"},
            {"getLightOperationBrightConfig", "setLightOperationBrightConfig", "{}"},
            {"get_ui_config", "set_ui_config", "{}"},
            {"LED_SWITCH_GET", "LED_SWITCH_SET", "1"},
            {"VOL_LED_SWITCH_GET", "VOL_LED_SWITCH_SET", "1"},
            {"Button_Enable_GET", "Button_Enable_SET", "1"},
            {"PHONO_MODE_SWITCH_GET", "PHONO_MODE_SWITCH_SET", "0"},
            {"Reload_Button_GET", "Reload_Button_UPDATE", "0"},
            {"GetSyncPlayExtraDelay", "SetSyncPlayExtraDelay", "0"},
            {"getSpdifOutSwitchDelayMs", "setSpdifOutSwitchDelayMs", "0"},
            {"getDigitalFilterType", "setDigitalFilterType", "0"},
            {"getModeRename", "setModeRename", "{}"},
            {"getVolumeControl", "setVolumeControl", "0"},
            {"getMvRemoteSilenceUpdateTime", "setMvRemoteSilenceUpdateTime", ""},
            {"getTimezone", "setTimezone", "0"},
            {"getTimezoneEx", "setTimezoneEx", ""},
            {"getStaticIpInfo", "setWlanStaticIp", "{\"dhcp\":\"1\"}"},
            {"getCECPowerControl", "setCECPowerControl", "0"},
    };

    static final String DEFAULT_OUTPUTS = "[{\"mode\":\"AUDIO_OUTPUT_SPDIF_MODE\",\"soundCard\":{\"devName\":\"spdif\",\"cardName\":\"card0\",\"digitalFilter\":0,\"switchLatency\":1}},"
            + "{\"mode\":\"AUDIO_OUTPUT_AUX_MODE\",\"soundCard\":{\"devName\":\"dac\",\"cardName\":\"card1\",\"digitalFilter\":1,\"switchLatency\":0}},"
            + "{\"mode\":\"AUDIO_OUTPUT_COAX_MODE\",\"soundCard\":{\"devName\":\"coax\",\"cardName\":\"card0\",\"digitalFilter\":0,\"switchLatency\":1}}]";
    static final String DEFAULT_SUB = "{\"status\":1,\"cross\":80,\"level\":0,\"phase\":0,\"delay\":0}";
    static final String DEFAULT_INPUTS = "[\"line-in\",\"optical\",\"bluetooth\"]";
    static final String DEFAULT_FILTERS = "[{\"id\":0,\"value\":\"Fast roll-off\"},{\"id\":1,\"value\":\"Slow roll-off\"},{\"id\":2,\"value\":\"Minimum phase\"}]";
    static final String DEFAULT_CAST_SPEAKERS = "[{\"id\":\"cast-1\",\"name\":\"Kitchen\"},{\"id\":\"cast-2\",\"name\":\"Office\"}]";

    @Override
    public void register(SpeakerCommands c) {
        for (String[] p : PAIRS) {
            final String key = p[0];
            final String def = p[2];
            c.command(p[0], (args, s) -> get(s, key, def));
            c.command(p[1], (args, s) -> {
                put(s, key, args);
                return "OK";
            });
        }
        // The sync delay is read back as {"SyncPlayExtraDelay":N} (sync audio and calibration pages).
        c.command("GetSyncPlayExtraDelay", (args, s) -> "{\"SyncPlayExtraDelay\":" + get(s, "GetSyncPlayExtraDelay", "0") + "}");

        // Subwoofer: setSubLPF:<status|cross|level|phase|delay>:<value>.
        c.command("getSubLPF", (args, s) -> get(s, "subLPF", DEFAULT_SUB));
        c.command("setSubLPF", (args, s) -> {
            int colon = args.indexOf(':');
            JsonObject sub = object(get(s, "subLPF", DEFAULT_SUB));
            String name = colon < 0 ? "" : args.substring(0, colon);
            if (sub == null || !sub.has(name)) {
                return "Failed";
            }
            int value = intOf(args.substring(colon + 1), Integer.MIN_VALUE);
            if (value == Integer.MIN_VALUE) {
                return "Failed";
            }
            sub.addProperty(name, value);
            put(s, "subLPF", sub.toString());
            return "OK";
        });

        // Name and identity.
        c.command("setDeviceName", (args, s) -> rename(s, args));
        c.command("setPlayerName", (args, s) -> rename(s, args));
        c.command("getDeviceName", (args, s) -> s.name);
        c.command("getDeviceNameChangeable", (args, s) -> "1");
        // The voice-prompt language (setLanguage:<code>) and the volume limit: the status reports
        // them as "language" and "max_volume".
        c.command("setLanguage", (args, s) -> {
            s.extra.put("status:language", args);
            return "OK";
        });
        c.command("getMaxVolume", (args, s) -> s.extra.getOrDefault("status:max_volume", "100"));
        c.command("setMaxVolume", (args, s) -> {
            s.extra.put("status:max_volume", args);
            return "OK";
        });
        // The beep switch (setPromptStatus:<1|0>): the status reports it as "prompt_status".
        c.command("setPromptStatus", (args, s) -> {
            s.extra.put("status:prompt_status", args);
            return "OK";
        });
        // The speaker's own hotspot name (setSSID:<hex>); the status reports it as "ssid".
        c.command("setSSID", (args, s) -> {
            String ssid = speaker.SpeakerSetup.unhex(args.trim());
            if (ssid.trim().isEmpty()) {
                return "Failed";
            }
            s.ssid = ssid;
            return "OK";
        });

        // Reboot, factory reset, shutdown timer.
        c.command("StartRebootTime", (args, s) -> {
            put(s, "rebootCount", String.valueOf(intOf(get(s, "rebootCount", "0"), 0) + 1));
            backFromReboot(s, 2000);
            return "OK";
        });
        c.command("restoreToDefault", (args, s) -> {
            s.extra.keySet().removeIf(k -> k.startsWith("p04:"));
            put(s, "resetCount", "1");
            return "OK";
        });
        c.command("setShutdown", (args, s) -> {
            int seconds = intOf(args, -1);
            if (seconds < 0) {
                return "Failed";
            }
            put(s, "shutdownAt", String.valueOf(System.currentTimeMillis() + seconds * 1000L));
            return "OK";
        });
        c.command("getShutdown", (args, s) -> {
            long at = Long.parseLong(get(s, "shutdownAt", "0"));
            return String.valueOf(at == 0 ? 0 : Math.max(0, (at - System.currentTimeMillis()) / 1000));
        });

        // Network.
        c.command("wlanGetConnectState", (args, s) -> "OK");
        c.command("wlanGetApFullList", (args, s) -> "{\"res\":\"1\",\"aplist\":[{\"ssid\":\"" + s.ssid
                + "\",\"bssid\":\"00:00:00:00:00:02\",\"rssi\":\"-40\",\"channel\":\"36\",\"auth\":\"WPA2PSK\",\"encry\":\"AES\"}]}");
        c.command("wlanSwitchConnectedAp", (args, s) -> {
            String ssid = field(args, "ssid");
            if (ssid == null || ssid.isEmpty()) {
                return "Failed";
            }
            s.ssid = ssid;
            return "OK";
        });
        c.command("setEthStaticIp", (args, s) -> {
            put(s, "getStaticIpInfo", args);
            return "OK";
        });
        c.command("getNetworkHealth", (args, s) -> "{\"internet\":\"1\",\"rssi\":\"-40\"}");

        // Hardware output mode (the key event or the hardware-mode command switches it).
        c.command("getNewAudioOutputHardwareMode", (args, s) -> "{\"hardware\":\"" + get(s, "hardware", "2")
                + "\",\"source\":\"" + get(s, "outputSource", "0") + "\",\"audiocast\":\"" + get(s, "audiocast", "0") + "\"}");
        c.command("setAudioOutputHardwareMode", P04Commands::setHardwareMode);
        c.command("GNOTIFY=KeyEvent", P04Commands::setHardwareMode);

        // Sound-card output modes, inputs, capabilities.
        c.command("getSoundCardModeSupportList", (args, s) -> get(s, "soundCardModes", DEFAULT_OUTPUTS));
        c.command("getActiveSoundCardOutputMode", (args, s) -> get(s, "activeSoundCardMode",
                "{\"mode\":\"AUDIO_OUTPUT_AUX_MODE\",\"devName\":\"dac\"}"));
        c.command("setSoundCardOutputMode", (args, s) -> {
            JsonObject body = object(args);
            if (body == null || !body.has("mode") || !knownMode(get(s, "soundCardModes", DEFAULT_OUTPUTS), body.get("mode").getAsString())) {
                return "Failed";
            }
            put(s, "activeSoundCardMode", body.toString());
            return "OK";
        });
        c.command("getInputModeSupportList", (args, s) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : JsonParser.parseString(get(s, "inputs", DEFAULT_INPUTS)).getAsJsonArray()) {
                JsonObject o = new JsonObject();
                o.addProperty("mode", e.getAsString());
                o.addProperty("devName", "");
                o.addProperty("cardName", "");
                o.addProperty("inMediaType", "");
                o.addProperty("outMediaType", "");
                list.add(o);
            }
            return list.toString();
        });
        c.command("getAudioInputCapbility", (args, s) -> get(s, "inputs", DEFAULT_INPUTS));
        c.command("getAudioOutputCapbility", (args, s) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : JsonParser.parseString(get(s, "soundCardModes", DEFAULT_OUTPUTS)).getAsJsonArray()) {
                list.add(e.getAsJsonObject().get("mode").getAsString());
            }
            return list.toString();
        });
        c.command("getFeatureCapbility", (args, s) -> {
            JsonArray list = new JsonArray();
            for (String name : get(s, "features", "audioOutput,audioInput,roomCorrection").split(",")) {
                if (!name.isEmpty()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("name", name);
                    list.add(o);
                }
            }
            JsonObject o = new JsonObject();
            o.add("feature", list);
            return o.toString();
        });
        c.command("getAuxVoltageSupportList", (args, s) -> "[{\"index\":0,\"value\":\"2Vrms\"},{\"index\":1,\"value\":\"4Vrms\"}]");
        c.command("getDigitalFilterList", (args, s) -> DEFAULT_FILTERS);
        c.command("getPlayModeGainConfig", (args, s) -> {
            String saved = s.extra.get("p04:gainConfig");
            if (saved != null) {
                return saved;
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : JsonParser.parseString(get(s, "inputs", DEFAULT_INPUTS)).getAsJsonArray()) {
                JsonObject o = new JsonObject();
                o.addProperty("name", e.getAsString());
                o.addProperty("value", 0);
                o.addProperty("min", -12);
                o.addProperty("max", 12);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("config", list);
            return o.toString();
        });
        c.command("setPlayModeGainConfig", (args, s) -> {
            JsonObject body = object(args.trim());
            if (body == null || !body.has("config")) {
                return "Failed";
            }
            for (JsonElement e : body.getAsJsonArray("config")) {
                JsonObject o = e.getAsJsonObject();
                int v = o.has("value") ? o.get("value").getAsInt() : 0;
                int min = o.has("min") ? o.get("min").getAsInt() : -12;
                int max = o.has("max") ? o.get("max").getAsInt() : 12;
                if (v < min || v > max) {
                    return "Failed";
                }
            }
            put(s, "gainConfig", body.toString());
            return "OK";
        });

        // Multiroom lead time (group audio delay).
        final SpeakerCommand groupCommands = c.command("multiroom");
        c.command("multiroom", (args, s) -> {
            if (args.equals("ConfigGet:leadtime")) {
                return get(s, "leadtime", "0");
            }
            if (args.startsWith("ConfigSet:leadtime:")) {
                put(s, "leadtime", args.substring("ConfigSet:leadtime:".length()));
                return "OK";
            }
            return groupCommands != null ? groupCommands.handle(args, s) : "unknown command";
        });
        c.command("getMainSubExtraDelay", (args, s) -> get(s, "mainSubExtraDelay", "0"));

        // Room correction filters.
        c.command("RoomCorrGet", (args, s) -> "{\"status\":\"" + get(s, "roomCorr", "Off") + "\",\"peq\":" + get(s, "roomCorrPeq", "{}") + "}");
        c.command("RoomCorrOn", (args, s) -> roomCorrSwitch(s, "On"));
        c.command("RoomCorrOff", (args, s) -> roomCorrSwitch(s, "Off"));
        c.command("RoomCorrSet", (args, s) -> setRoomCorr(s, args));
        c.command("RoomCorrSetLR", (args, s) -> setRoomCorr(s, args));

        // Sending audio on to other network speakers.
        c.command("audio_cast", P04Commands::audioCast);

        // BLE remote control: the speaker's own search for remotes and the pairing of one. The
        // remotes in range are extra "ble.remotes" (a JSON array of {name, ad, mac, ver, battery},
        // set by a test). startblescan:<seconds> searches, getblediscoveryresult lists what the last
        // search found, blehidpair:{"timeout":..,"name":..} pairs the found remote of that name (the
        // first found without a name), getblehidstatus reports the paired remote while it is in range.
        c.command("startblescan", (args, s) -> {
            if (intOf(args, 0) <= 0) {
                return "Failed";
            }
            put(s, "bleFound", s.extra.getOrDefault("ble.remotes", "[]"));
            return "OK";
        });
        c.command("getblediscoveryresult", (args, s) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : JsonParser.parseString(get(s, "bleFound", "[]")).getAsJsonArray()) {
                JsonObject o = new JsonObject();
                o.add("name", e.getAsJsonObject().get("name"));
                o.add("ad", e.getAsJsonObject().get("ad"));
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("num", list.size());
            o.add("list", list);
            return o.toString();
        });
        c.command("blehidpair", (args, s) -> {
            JsonObject request = object(args);
            if (request == null || !request.has("timeout")) {
                return "Failed";
            }
            String name = request.has("name") ? request.get("name").getAsString() : null;
            for (JsonElement e : JsonParser.parseString(get(s, "bleFound", "[]")).getAsJsonArray()) {
                if (name == null || name.equals(e.getAsJsonObject().get("name").getAsString())) {
                    put(s, "bleRemote", e.toString());
                    return "OK";
                }
            }
            return "Failed";
        });
        c.command("getblehidstatus", (args, s) -> {
            JsonObject paired = object(get(s, "bleRemote", ""));
            JsonObject o = new JsonObject();
            if (paired == null || !JsonParser.parseString(s.extra.getOrDefault("ble.remotes", "[]")).getAsJsonArray().contains(paired)) {
                o.addProperty("status", "notconnect");
                o.addProperty("error", 0);
                return o.toString();
            }
            o.addProperty("status", "connected");
            for (String field : new String[]{"name", "mac", "ver", "battery"}) {
                if (paired.has(field)) {
                    o.add(field, paired.get(field));
                }
            }
            o.addProperty("rssi", "-50");
            o.addProperty("error", 0);
            return o.toString();
        });

        // Firmware update.
        c.command("getMvRemoteUpdateStartCheck", (args, s) -> "OK");
        c.command("getMvRemoteUpdateStart", (args, s) -> startOta(s));
        c.command("getMvRemoteUpdateStatus", (args, s) -> otaStatusId(s));
        c.command("getMvRomDownloadStatus", (args, s) -> otaStatus(s));
        c.command("getMvRomDownloadV2Status", (args, s) -> otaStatus(s));
        c.command("getMvRomBurnPrecent", (args, s) -> "{\"progress\":" + otaOverall(s) + "}");
        c.command("NotifyUpgradeType", (args, s) -> "OK");
        c.command("getMvRemoteUpdateDeviceOtaInfo", (args, s) -> {
            long phase = phaseMillis(s) / 1000;
            return "{\"fwDownloadTime\":" + phase + ",\"fwInstallTime\":" + phase + ",\"mcuDownloadTime\":0,\"mcuInstallTime\":0,\"rebootTime\":" + phase + "}";
        });
    }

    // ---- state

    static String get(SpeakerState s, String key, String def) {
        String v = s.extra.get("p04:" + key);
        return v == null ? def : v;
    }

    static void put(SpeakerState s, String key, String value) {
        s.extra.put("p04:" + key, value);
    }

    static int intOf(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static JsonObject object(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The value of "name=value" in ':'-separated arguments (wlanSwitchConnectedAp:ssid=..:bssid=..). */
    static String field(String args, String name) {
        for (String part : args.split(":")) {
            if (part.startsWith(name + "=")) {
                return part.substring(name.length() + 1);
            }
        }
        return null;
    }

    static String rename(SpeakerState s, String args) {
        String name = URLDecoder.decode(args, StandardCharsets.UTF_8).trim();
        if (name.isEmpty()) {
            return "Failed";
        }
        s.name = name;
        return "OK";
    }

    static String setHardwareMode(String args, SpeakerState s) {
        int mode = intOf(args, -1);
        if (mode < 0) {
            return "Failed";
        }
        if (mode == 3) {
            // Bluetooth out keeps the wired mode and turns the Bluetooth source on.
            put(s, "outputSource", "1");
        } else {
            put(s, "hardware", String.valueOf(mode));
            put(s, "outputSource", "0");
        }
        return "OK";
    }

    static boolean knownMode(String modes, String mode) {
        for (JsonElement e : JsonParser.parseString(modes).getAsJsonArray()) {
            if (mode.equals(e.getAsJsonObject().get("mode").getAsString())) {
                return true;
            }
        }
        return false;
    }

    static String roomCorrSwitch(SpeakerState s, String state) {
        put(s, "roomCorr", state);
        return "OK";
    }

    static String setRoomCorr(SpeakerState s, String args) {
        JsonObject peq = object(args);
        if (peq == null) {
            return "Failed";
        }
        put(s, "roomCorrPeq", peq.toString());
        put(s, "roomCorr", "On");
        return "OK";
    }

    /** audio_cast:SUB[:ARGS] - get_speaker_list, scan_speaker, speaker_enable:id, speaker_disable:id,
     * speaker_set_volume:id:vol, speaker_set_password:id:pw, speaker_stereo_group_enable:0|1. */
    static String audioCast(String args, SpeakerState s) {
        String[] a = args.split(":");
        Map<String, JsonObject> speakers = castSpeakers(s);
        String answer;
        switch (a[0]) {
            case "scan_speaker":
                answer = "{\"code\":0}";
                break;
            case "get_speaker_list": {
                JsonArray list = new JsonArray();
                speakers.values().forEach(list::add);
                JsonObject o = new JsonObject();
                o.add("speakerList", list);
                return o.toString();
            }
            case "speaker_enable":
            case "speaker_disable": {
                JsonObject sp = a.length > 1 ? speakers.get(a[1]) : null;
                if (sp == null) {
                    return "{\"code\":1,\"message\":\"no such speaker\"}";
                }
                sp.addProperty("selected", a[0].equals("speaker_enable"));
                answer = "{\"code\":0}";
                break;
            }
            case "speaker_set_volume": {
                JsonObject sp = a.length > 2 ? speakers.get(a[1]) : null;
                int v = a.length > 2 ? intOf(a[2], -1) : -1;
                if (sp == null || v < 0 || v > 100) {
                    return "{\"code\":1,\"message\":\"invalid\"}";
                }
                sp.addProperty("volume", v);
                answer = "{\"code\":0}";
                break;
            }
            case "speaker_set_password": {
                JsonObject sp = a.length > 2 ? speakers.get(a[1]) : null;
                if (sp == null) {
                    return "{\"code\":1,\"message\":\"no such speaker\"}";
                }
                sp.addProperty("password", a[2]);
                answer = "{\"code\":0}";
                break;
            }
            case "speaker_stereo_group_enable":
                put(s, "castStereo", a.length > 1 ? a[1] : "0");
                answer = "{\"code\":0}";
                break;
            default:
                return "unknown command";
        }
        JsonArray list = new JsonArray();
        speakers.values().forEach(list::add);
        put(s, "castSpeakers", list.toString());
        return answer;
    }

    static Map<String, JsonObject> castSpeakers(SpeakerState s) {
        Map<String, JsonObject> map = new LinkedHashMap<>();
        for (JsonElement e : JsonParser.parseString(get(s, "castSpeakers", DEFAULT_CAST_SPEAKERS)).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("selected")) {
                o.addProperty("selected", false);
            }
            if (!o.has("volume")) {
                o.addProperty("volume", 30);
            }
            map.put(o.get("id").getAsString(), o);
        }
        return map;
    }

    // ---- firmware update

    static long phaseMillis(SpeakerState s) {
        try {
            return Long.parseLong(s.extra.getOrDefault("ota.phaseMillis", "1500"));
        } catch (NumberFormatException e) {
            return 1500;
        }
    }

    static String startOta(SpeakerState s) {
        String target = s.extra.get("ota.version");
        if (target == null || target.isEmpty() || target.equals(s.firmware)) {
            return "Failed";
        }
        if (!s.extra.containsKey("p04:otaStart")) {
            put(s, "otaStart", String.valueOf(System.currentTimeMillis()));
            // Back from its reboot on the new version, the speaker announces itself.
            backFromReboot(s, 3 * Math.max(1, phaseMillis(s)) + 50);
        }
        return "OK";
    }

    /** After millis the speaker is back from a reboot (an update ends on its new version) and announces itself. */
    static void backFromReboot(SpeakerState s, long millis) {
        java.util.Timer reboot = new java.util.Timer(true);
        reboot.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                synchronized (s) {
                    otaPhase(s);
                }
                for (speaker.StandInSpeaker sp : speaker.StandInSpeaker.RUNNING.values()) {
                    if (sp.state == s) {
                        sp.announce();
                    }
                }
                reboot.cancel();
            }
        }, millis);
    }

    /** Phase of the running update: 0 none, 1 download, 3 write, 6 reboot, 8 done (then idle). */
    static int otaPhase(SpeakerState s) {
        String start = s.extra.get("p04:otaStart");
        if (start == null) {
            return 0;
        }
        long elapsed = System.currentTimeMillis() - Long.parseLong(start);
        long phase = Math.max(1, phaseMillis(s));
        if (elapsed < phase) {
            return 1;
        }
        if (elapsed < 2 * phase) {
            return 3;
        }
        if (elapsed < 3 * phase) {
            return 6;
        }
        // Done: the new version runs.
        s.firmware = s.extra.getOrDefault("ota.version", s.firmware);
        s.extra.remove("ota.version");
        s.extra.remove("status:VersionUpdate");
        s.extra.remove("p04:otaStart");
        put(s, "otaDone", "1");
        return 8;
    }

    /** Percent done of the current phase. */
    static int phasePercent(SpeakerState s) {
        String start = s.extra.get("p04:otaStart");
        if (start == null) {
            return 0;
        }
        long phase = Math.max(1, phaseMillis(s));
        long elapsed = System.currentTimeMillis() - Long.parseLong(start);
        return (int) Math.min(100, (elapsed % phase) * 100 / phase);
    }

    static int otaOverall(SpeakerState s) {
        int phase = otaPhase(s);
        int p = phasePercent(s);
        switch (phase) {
            case 1: return p / 3;
            case 3: return 33 + p / 3;
            case 6: return 66 + p / 3;
            case 8: return 100;
            default: return 0;
        }
    }

    static String otaStatus(SpeakerState s) {
        int phase = otaPhase(s);
        int p = phase == 8 || phase == 0 ? 100 : phasePercent(s);
        int download = phase == 1 ? p : phase == 0 ? 0 : 100;
        int upgrade = phase == 3 ? p : phase > 3 ? 100 : 0;
        int reboot = phase == 6 ? p : phase == 8 ? 100 : 0;
        int status = phase == 0 ? 8 : phase;
        long total = 32L * 1024 * 1024;
        return "{\"status\":" + status + ",\"progress\":" + (phase == 0 ? 0 : p) + ",\"download\":" + download
                + ",\"upgrade\":" + upgrade + ",\"reboot\":" + reboot + ",\"total\":" + total + ",\"downloaded\":"
                + total * download / 100 + ",\"version\":\"" + s.firmware + "\"}";
    }

    /** The status ids of the update check: 22 nothing to update, 40 downloading, 31 writing, 32 rebooting/done. */
    static String otaStatusId(SpeakerState s) {
        switch (otaPhase(s)) {
            case 1: return "40";
            case 3: return "31";
            case 6:
            case 8: return "32";
            default:
                String target = s.extra.get("ota.version");
                return target == null || target.isEmpty() || target.equals(s.firmware) ? "22" : "10";
        }
    }
}
