/* Stand-in for the network speaker (compiled with the tests), part P02: status, playback, volume
 * and queue, over the HTTP API (getStatusEx, getPlayerStatus, setPlayerCmd:...) and the UPnP
 * services AVTransport, RenderingControl and PlayQueue (queues, preset keys, the media manager's
 * disks: set extra "mediaDisks" to e.g. "TF" to give the speaker a TF card; the status reports
 * extra "presetKeys" preset keys, 10 unless set). GetInfoEx reports the playing track's Source and
 * Metadata from the queue context the app sent (else the input source and the URI's metadata), and
 * the play medium SONGLIST-NETWORK while a track of such a queue plays (else NETWORK). */
package speaker.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import speaker.SpeakerAction;
import speaker.SpeakerCommandSet;
import speaker.SpeakerCommands;
import speaker.SpeakerState;
import speaker.StandInSpeaker;

public class P02Commands implements SpeakerCommandSet {

    @Override
    public void register(SpeakerCommands c) {
        c.command("getStatusEx", (args, s) -> statusEx(s));
        c.command("getStatus", (args, s) -> statusEx(s));
        c.command("getPlayerStatus", (args, s) -> playerStatus(s));
        c.command("getPlayerStatusEx", (args, s) -> playerStatus(s));
        c.command("setPlayerCmd", P02Commands::playerCmd);

        String[] instance = {"InstanceID:ui4"};
        // AVTransport
        c.action("AVTransport", "Play", new String[]{"InstanceID:ui4", "Speed"}, new String[0], (in, out, s) -> {
            if (s.queue.isEmpty() && s.currentUri.isEmpty()) {
                throw new SpeakerAction.UpnpError(701, "Transition not available");
            }
            s.setPlayStatus("play");
        });
        c.action("AVTransport", "Pause", instance, new String[0], (in, out, s) -> s.setPlayStatus("pause"));
        c.action("AVTransport", "Stop", instance, new String[0], (in, out, s) -> {
            s.setPlayStatus("stop");
            s.seek(0);
        });
        c.action("AVTransport", "Next", instance, new String[0], (in, out, s) -> s.playIndex(s.queueIndex + 1));
        c.action("AVTransport", "Previous", instance, new String[0], (in, out, s) -> s.playIndex(s.queueIndex - 1));
        // The Unit argument is ignored and Target is always parsed as a time, unlike UPnP
        // AVTransport, where Unit says how Target is to be read (for example REL_TIME or
        // TRACK_NR), so a track-number seek is not handled as one here.
        c.action("AVTransport", "Seek", new String[]{"InstanceID:ui4", "Unit", "Target"}, new String[0], (in, out, s) -> {
            long ms = StandInSpeaker.parseTime(in.getOrDefault("Target", ""));
            if (ms < 0) {
                throw new SpeakerAction.UpnpError(711, "Illegal seek target");
            }
            s.seek(ms);
        });
        c.action("AVTransport", "SeekForward", instance, new String[0], (in, out, s) -> s.seek(s.position() + 10000));
        c.action("AVTransport", "SeekBackward", instance, new String[0], (in, out, s) -> s.seek(s.position() - 10000));
        c.action("AVTransport", "SetAVTransportURI", new String[]{"InstanceID:ui4", "CurrentURI", "CurrentURIMetaData"}, new String[0],
                (in, out, s) -> {
                    s.currentUri = in.getOrDefault("CurrentURI", "");
                    s.currentUriMetaData = in.getOrDefault("CurrentURIMetaData", "");
                    s.queue.clear();
                    s.queue.add(new SpeakerState.Track(title(s.currentUriMetaData), null, null, s.currentUri, 0));
                    s.queueIndex = 0;
                    s.seek(0);
                });
        c.action("AVTransport", "GetMediaInfo", instance,
                new String[]{"NrTracks:ui4", "MediaDuration", "CurrentURI", "CurrentURIMetaData", "NextURI", "NextURIMetaData", "PlayMedium"},
                (in, out, s) -> {
                    SpeakerState.Track t = s.currentTrack();
                    out.put("NrTracks", String.valueOf(s.queue.size()));
                    out.put("MediaDuration", StandInSpeaker.time(t == null ? 0 : t.durationMs));
                    out.put("CurrentURI", s.currentUri);
                    out.put("CurrentURIMetaData", s.currentUriMetaData);
                    out.put("PlayMedium", queueEntry(s, t) == null ? "NETWORK" : "SONGLIST-NETWORK");
                });
        c.action("AVTransport", "GetTransportInfo", instance,
                new String[]{"CurrentTransportState", "CurrentTransportStatus", "CurrentSpeed"}, (in, out, s) -> {
                    out.put("CurrentTransportState", StandInSpeaker.transportState(s.playStatus));
                    out.put("CurrentTransportStatus", "OK");
                    out.put("CurrentSpeed", "1");
                });
        c.action("AVTransport", "GetPositionInfo", instance,
                new String[]{"Track:ui4", "TrackDuration", "TrackMetaData", "TrackURI", "RelTime", "AbsTime"}, (in, out, s) -> {
                    SpeakerState.Track t = s.currentTrack();
                    out.put("Track", String.valueOf(s.queueIndex + 1));
                    out.put("TrackDuration", StandInSpeaker.time(t == null ? 0 : t.durationMs));
                    out.put("TrackURI", s.currentUri);
                    out.put("RelTime", StandInSpeaker.time(s.position()));
                    out.put("AbsTime", StandInSpeaker.time(s.position()));
                });
        c.action("AVTransport", "GetInfoEx", instance,
                new String[]{"CurrentTransportState", "Track:ui4", "TrackDuration", "TrackMetaData", "TrackURI", "RelTime", "PlayMedium", "LoopMode:ui4",
                        "CurrentVolume:ui4", "CurrentMute:boolean", "SlaveList", "TrackSource"}, (in, out, s) -> {
                    SpeakerState.Track t = s.currentTrack();
                    String entry = queueEntry(s, t);
                    String source = entry == null ? null : tagText(entry, "Source");
                    String meta = entry == null ? null : tagText(entry, "Metadata");
                    out.put("TrackMetaData", meta == null ? s.currentUriMetaData : unescape(meta));
                    out.put("CurrentTransportState", StandInSpeaker.transportState(s.playStatus));
                    out.put("Track", String.valueOf(s.queueIndex + 1));
                    out.put("TrackDuration", StandInSpeaker.time(t == null ? 0 : t.durationMs));
                    out.put("TrackURI", s.currentUri);
                    out.put("RelTime", StandInSpeaker.time(s.position()));
                    out.put("PlayMedium", entry == null ? "NETWORK" : "SONGLIST-NETWORK");
                    out.put("LoopMode", String.valueOf(s.loopMode));
                    out.put("CurrentVolume", String.valueOf(s.volume));
                    out.put("CurrentMute", s.mute ? "1" : "0");
                    out.put("SlaveList", P01Commands.slaveList(s));
                    out.put("TrackSource", source == null || source.isEmpty() ? s.source : source);
                });
        c.action("AVTransport", "GetPDADeviceInfo", instance, new String[]{"DeviceInfo"}, (in, out, s) -> out.put("DeviceInfo", s.pdaDeviceInfo));
        c.action("AVTransport", "SetPDADeviceInfo", new String[]{"InstanceID:ui4", "DeviceInfo"}, new String[0],
                (in, out, s) -> s.extra.put("pdaClientConfig", in.getOrDefault("DeviceInfo", ""))); // the cloud client's settings, kept apart from the device info

        // RenderingControl
        String[] master = {"InstanceID:ui4", "Channel"};
        c.action("RenderingControl", "GetVolume", master, new String[]{"CurrentVolume:ui2"},
                (in, out, s) -> out.put("CurrentVolume", String.valueOf(s.volume)));
        // The Channel argument is ignored, so every channel name sets the one volume, whereas in
        // UPnP RenderingControl Channel names which channel's volume is meant.
        c.action("RenderingControl", "SetVolume", new String[]{"InstanceID:ui4", "Channel", "DesiredVolume:ui2"}, new String[0], (in, out, s) -> {
            int v = intOf(in.get("DesiredVolume"), -1);
            if (v < 0 || v > 100) {
                throw new SpeakerAction.UpnpError(402, "Invalid Args");
            }
            s.volume = v;
        });
        c.action("RenderingControl", "GetMute", master, new String[]{"CurrentMute:boolean"},
                (in, out, s) -> out.put("CurrentMute", s.mute ? "1" : "0"));
        // A UPnP boolean may also be "yes" or "no", but this stub mutes only on "1" or "true" in
        // any case, so "yes" unmutes here.
        c.action("RenderingControl", "SetMute", new String[]{"InstanceID:ui4", "Channel", "DesiredMute:boolean"}, new String[0],
                (in, out, s) -> s.mute = "1".equals(in.get("DesiredMute")) || "true".equalsIgnoreCase(in.get("DesiredMute")));
        c.action("RenderingControl", "SetChannel", new String[]{"InstanceID:ui4", "Channel:i4"}, new String[0],
                (in, out, s) -> s.channel = intOf(in.get("Channel"), 0));
        c.action("RenderingControl", "SetAutoSync", new String[]{"InstanceID:ui4", "AutoSync"}, new String[0],
                (in, out, s) -> s.autoSync = in.getOrDefault("AutoSync", ""));
        c.action("RenderingControl", "SetAutoSyncSub", new String[]{"InstanceID:ui4", "AutoSyncSub"}, new String[0],
                (in, out, s) -> s.autoSyncSub = in.getOrDefault("AutoSyncSub", ""));
        c.action("RenderingControl", "GetControlDeviceInfo", new String[]{"InstanceID:ui4", "UDN"},
                new String[]{"MultiType", "SlaveMask", "CurrentVolume:ui2", "CurrentMute:boolean", "SlaveList", "Status", "StreamCapability"}, (in, out, s) -> {
                    out.put("MultiType", "slave".equals(s.groupRole) ? "0" : "1");
                    out.put("SlaveMask", "slave".equals(s.groupRole) ? "1" : "0");
                    out.put("CurrentVolume", String.valueOf(s.volume));
                    out.put("CurrentMute", s.mute ? "1" : "0");
                    out.put("SlaveList", P01Commands.slaveList(s));
                    out.put("Status", statusEx(s));
                    out.put("StreamCapability", s.streamCapability);
                });

        // PlayQueue
        c.action("PlayQueue", "BrowseQueue", new String[]{"QueueName"}, new String[]{"QueueContext"}, (in, out, s) -> {
            String q = s.queues.get(queueName(in, s));
            if (q == null) {
                throw new SpeakerAction.UpnpError(402, "No such queue");
            }
            out.put("QueueContext", q);
        });
        c.action("PlayQueue", "CreateQueue", new String[]{"QueueContext"}, new String[0], (in, out, s) -> loadQueue(s, in.get("QueueContext"), false));
        c.action("PlayQueue", "ReplaceQueue", new String[]{"QueueContext"}, new String[0], (in, out, s) -> loadQueue(s, in.get("QueueContext"), false));
        c.action("PlayQueue", "BackUpQueue", new String[]{"QueueContext"}, new String[0], (in, out, s) -> {
            String xml = in.getOrDefault("QueueContext", "");
            s.queues.put(listName(xml, "Backup"), xml);
        });
        c.action("PlayQueue", "AppendTracksInQueue", new String[]{"QueueContext"}, new String[0],
                (in, out, s) -> loadQueue(s, in.get("QueueContext"), true));
        c.action("PlayQueue", "DeleteQueue", new String[]{"QueueName"}, new String[0], (in, out, s) -> {
            if (s.queues.remove(in.getOrDefault("QueueName", "")) == null) {
                throw new SpeakerAction.UpnpError(402, "No such queue");
            }
        });
        c.action("PlayQueue", "PlayQueueWithIndex", new String[]{"QueueName", "Index:ui4"}, new String[0], (in, out, s) -> {
            String name = in.getOrDefault("QueueName", s.queueName);
            String xml = s.queues.get(name);
            if (xml == null) {
                throw new SpeakerAction.UpnpError(402, "No such queue");
            }
            if (!name.equals(s.queueName)) {
                s.queue.clear();
                s.queue.addAll(tracks(xml));
                s.queueName = name;
            }
            s.playIndex(Math.max(intOf(in.get("Index"), 1), 1) - 1);
        });
        c.action("PlayQueue", "RemoveTracksInQueue", new String[]{"QueueName", "RangStart:ui4", "RangEnd:ui4"}, new String[0], (in, out, s) -> {
            if (!queueName(in, s).equals(s.queueName)) {
                return;
            }
            int from = Math.max(intOf(in.get("RangStart"), 1), 1) - 1;
            int to = Math.min(intOf(in.get("RangEnd"), from + 1), s.queue.size());
            for (int i = to - 1; i >= from; i--) {
                s.queue.remove(i);
                if (i < s.queueIndex) {
                    s.queueIndex--;
                }
            }
            String xml = s.queues.get(s.queueName);
            if (xml != null) {
                s.queues.put(s.queueName, withoutTracks(xml, from + 1, to));
            }
        });
        c.action("PlayQueue", "GetQueueIndex", new String[]{"QueueName"}, new String[]{"CurrentIndex:ui4", "CurrentPage:ui4", "TotalTracks:ui4"},
                (in, out, s) -> {
                    out.put("CurrentIndex", String.valueOf(s.queueIndex + 1));
                    out.put("CurrentPage", "0");
                    out.put("TotalTracks", String.valueOf(s.queue.size()));
                });
        c.action("PlayQueue", "SetQueueLoopMode", new String[]{"LoopMode:ui4"}, new String[0], (in, out, s) -> {
            int mode = intOf(in.get("LoopMode"), -1);
            if (mode < 0 || mode > 5) {
                throw new SpeakerAction.UpnpError(402, "Invalid Args");
            }
            s.loopMode = mode;
        });
        c.action("PlayQueue", "GetQueueLoopMode", new String[0], new String[]{"LoopMode:ui4"},
                (in, out, s) -> out.put("LoopMode", String.valueOf(s.loopMode)));
        c.action("PlayQueue", "SetQueuePolicy", new String[]{"QueueName", "Policy"}, new String[0],
                (in, out, s) -> s.extra.put("policy:" + in.get("QueueName"), in.getOrDefault("Policy", "")));
        c.action("PlayQueue", "SetSongsRecord", new String[]{"QueueName", "SongID", "Action"}, new String[0],
                (in, out, s) -> s.extra.put("songRecord:" + in.get("SongID"), in.getOrDefault("Action", "")));
        c.action("PlayQueue", "UserLogin", new String[]{"AccountSource", "UserName", "PassWord", "SavePass:ui4", "Code", "Proxy", "Token", "Version", "CodeVerifier"},
                new String[]{"Result"}, (in, out, s) -> {
                    s.extra.put("account:" + in.get("AccountSource"), in.getOrDefault("UserName", ""));
                    out.put("Result", "0");
                });
        c.action("PlayQueue", "UserLogout", new String[]{"AccountSource"}, new String[]{"Result"}, (in, out, s) -> {
            s.extra.remove("account:" + in.get("AccountSource"));
            out.put("Result", "0");
        });
        c.action("PlayQueue", "GetUserInfo", new String[]{"AccountSource", "Version", "RefreshToken"}, new String[]{"UserName", "Result"},
                (in, out, s) -> {
                    String user = s.extra.get("account:" + in.get("AccountSource"));
                    out.put("UserName", user == null ? "" : user);
                    out.put("Result", user == null ? "1" : "0");
                });
        // Tracks of a queue context added to the playing queue: RangStart..RangEnd (1-based, 0 = to
        // the end), Direction 0 at the end, 1 right after the playing track.
        c.action("PlayQueue", "AppendTracksInQueueEx", new String[]{"QueueContext", "RangStart:ui4", "RangEnd:ui4", "Direction:ui4"},
                new String[0], (in, out, s) -> {
                    String xml = in.get("QueueContext");
                    if (xml == null || !xml.contains("<PlayList")) {
                        throw new SpeakerAction.UpnpError(402, "Invalid Args");
                    }
                    List<SpeakerState.Track> tracks = tracks(xml);
                    int from = Math.max(intOf(in.get("RangStart"), 1), 1) - 1;
                    int end = intOf(in.get("RangEnd"), 0);
                    int to = end <= 0 ? tracks.size() : Math.min(end, tracks.size());
                    if (from >= to) {
                        throw new SpeakerAction.UpnpError(402, "Invalid Args");
                    }
                    List<SpeakerState.Track> range = new ArrayList<>(tracks.subList(from, to));
                    if (intOf(in.get("Direction"), 0) == 1 && !s.queue.isEmpty()) {
                        s.queue.addAll(s.queueIndex + 1, range);
                    } else {
                        s.queue.addAll(range);
                    }
                });
        // The storage the media manager sees (extra "mediaDisks": names separated by ',').
        c.action("PlayQueue", "GetMediaDiskInfo", new String[0], new String[]{"Result"}, (in, out, s) -> out.put("Result", diskInfo(s)));
        // Preset keys: the KeyList XML as the app sent it, and the key Spotify plays.
        c.action("PlayQueue", "GetKeyMapping", new String[0], new String[]{"QueueContext"},
                (in, out, s) -> out.put("QueueContext", s.extra.getOrDefault("keyMapping",
                        "<?xml version=\"1.0\"?><KeyList><ListName>KeyMappingQueue</ListName><MaxNumber>20</MaxNumber></KeyList>")));
        c.action("PlayQueue", "SetKeyMapping", new String[]{"QueueContext"}, new String[0], (in, out, s) -> {
            String xml = in.getOrDefault("QueueContext", "");
            if (!xml.contains("<KeyList")) {
                throw new SpeakerAction.UpnpError(402, "Invalid Args");
            }
            s.extra.put("keyMapping", xml);
        });
        c.action("PlayQueue", "SetSpotifyPreset", new String[]{"KeyIndex:ui4"}, new String[0], (in, out, s) -> {
            int key = intOf(in.get("KeyIndex"), -1);
            if (key < 0 || key > 20) {
                throw new SpeakerAction.UpnpError(402, "Invalid Args");
            }
            s.extra.put("spotifyPreset", String.valueOf(key));
        });
        c.action("PlayQueue", "BrowseSpotifyList", new String[0], new String[]{"Result"},
                (in, out, s) -> out.put("Result", s.extra.getOrDefault("spotifyList", "")));
        c.action("PlayQueue", "GetBasicUserInfo", new String[0], new String[]{"Result"}, (in, out, s) -> {
            StringBuilder b = new StringBuilder("{");
            for (Map.Entry<String, String> e : s.extra.entrySet()) {
                if (e.getKey().startsWith("account:")) {
                    b.append(b.length() > 1 ? "," : "").append(kv(e.getKey().substring(8), e.getValue()));
                }
            }
            out.put("Result", b.append('}').toString());
        });
    }

    /** "&lt;DiskList&gt;&lt;DiskNumber&gt;n&lt;/DiskNumber&gt;&lt;Disk1&gt;&lt;Name&gt;TF&lt;/Name&gt;...&lt;/Disk1&gt;...&lt;/DiskList&gt;". */
    static String diskInfo(SpeakerState s) {
        String names = s.extra.getOrDefault("mediaDisks", "").trim();
        String[] disks = names.isEmpty() ? new String[0] : names.split(",");
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\"?><DiskList><DiskNumber>").append(disks.length).append("</DiskNumber>");
        for (int i = 0; i < disks.length; i++) {
            b.append("<Disk").append(i + 1).append("><Name>").append(StandInSpeaker.esc(disks[i].trim())).append("</Name>")
             .append("<TotalSize>32000000000</TotalSize><FreeSize>16000000000</FreeSize></Disk").append(i + 1).append('>');
        }
        return b.append("</DiskList>").toString();
    }

    /** Reads a queue context (&lt;PlayList&gt;&lt;ListName&gt;...&lt;Tracks&gt;&lt;TrackN&gt;&lt;URL&gt;...) into the queue. */
    static void loadQueue(SpeakerState s, String xml, boolean append) {
        if (xml == null || !xml.contains("<PlayList")) {
            throw new SpeakerAction.UpnpError(402, "Invalid Args");
        }
        String name = listName(xml, s.queueName);
        List<SpeakerState.Track> tracks = tracks(xml);
        if (append && s.queues.containsKey(name)) {
            if (name.equals(s.queueName)) {
                s.queue.addAll(tracks);
            }
            return;
        }
        s.queues.put(name, xml);
        s.queueName = name;
        s.queue.clear();
        s.queue.addAll(tracks);
        s.queueIndex = 0;
    }

    private static final Pattern LIST_NAME = Pattern.compile("<ListName>(.*?)</ListName>", Pattern.DOTALL);
    private static final Pattern TRACK = Pattern.compile("<Track(\\d+)>(.*?)</Track\\1>", Pattern.DOTALL);
    private static final Pattern URL = Pattern.compile("<URL>(.*?)</URL>", Pattern.DOTALL);

    static String listName(String xml, String fallback) {
        Matcher m = LIST_NAME.matcher(xml);
        return m.find() ? strip(m.group(1)) : fallback;
    }

    static List<SpeakerState.Track> tracks(String xml) {
        List<SpeakerState.Track> list = new ArrayList<>();
        Matcher m = TRACK.matcher(xml);
        while (m.find()) {
            Matcher u = URL.matcher(m.group(2));
            list.add(new SpeakerState.Track(title(m.group(2)), tag(m.group(2), "artist"), tag(m.group(2), "album"),
                    u.find() ? strip(u.group(1)) : "", 180000));
        }
        return list;
    }

    /** The queue an action names; "CurrentQueue" is the one playing. */
    static String queueName(Map<String, String> in, SpeakerState s) {
        String name = in.getOrDefault("QueueName", s.queueName);
        return "CurrentQueue".equals(name) ? s.queueName : name;
    }

    /** The queue context without its tracks first..last (1-based), the others numbered anew. */
    static String withoutTracks(String xml, int first, int last) {
        StringBuffer b = new StringBuffer();
        Matcher m = TRACK.matcher(xml);
        int n = 0;
        while (m.find()) {
            int i = Integer.parseInt(m.group(1));
            String kept = i >= first && i <= last ? "" : "<Track" + ++n + ">" + m.group(2) + "</Track" + n + ">";
            m.appendReplacement(b, Matcher.quoteReplacement(kept));
        }
        m.appendTail(b);
        return b.toString().replaceFirst("<TrackNumber>\\d*</TrackNumber>", "<TrackNumber>" + n + "</TrackNumber>");
    }

    /** The playing track's entry in the queue context the app sent (its URL is the track's), or null. */
    static String queueEntry(SpeakerState s, SpeakerState.Track t) {
        String xml = s.queues.get(s.queueName);
        if (xml == null || t == null || t.uri == null) {
            return null;
        }
        Matcher m = TRACK.matcher(xml);
        while (m.find()) {
            Matcher u = URL.matcher(m.group(2));
            if (u.find() && strip(u.group(1)).equals(t.uri)) {
                return m.group(2);
            }
        }
        return null;
    }

    /** The text of the first element of this name (not unescaped), or null. */
    static String tagText(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? strip(m.group(1)) : null;
    }

    static String unescape(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
    }

    static String title(String metadata) {
        return tag(metadata, "title");
    }

    /** The text of the first dc:/upnp: element of this name, also inside escaped metadata. */
    private static String tag(String text, String name) {
        String t = text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
        Matcher m = Pattern.compile("<(?:dc:|upnp:)?" + name + "[^>]*>(.*?)</", Pattern.DOTALL).matcher(t);
        return m.find() ? strip(m.group(1)) : null;
    }

    private static String strip(String s) {
        s = s.trim();
        if (s.startsWith("<![CDATA[") && s.endsWith("]]>")) {
            s = s.substring(9, s.length() - 3);
        }
        return s;
    }

    static int intOf(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** setPlayerCmd:SUB[:ARG] - pause, resume, onepause, stop, next, prev, vol:N, mute:0|1, seek:SECONDS, loopmode:N, play:URL, playindex:N, switchmode:SOURCE. */
    static String playerCmd(String args, SpeakerState s) {
        int colon = args.indexOf(':');
        String sub = colon < 0 ? args : args.substring(0, colon);
        String arg = colon < 0 ? "" : args.substring(colon + 1);
        switch (sub) {
            case "pause": s.setPlayStatus("pause"); break;
            case "resume": s.setPlayStatus("play"); break;
            case "onepause": s.setPlayStatus("play".equals(s.playStatus) ? "pause" : "play"); break;
            case "stop": s.setPlayStatus("stop"); s.seek(0); break;
            case "next": s.playIndex(s.queueIndex + 1); break;
            case "prev": s.playIndex(s.queueIndex - 1); break;
            case "vol": {
                int v = intOf(arg, -1);
                if (v < 0 || v > 100) {
                    return "Failed";
                }
                s.volume = v;
                break;
            }
            case "mute": s.mute = "1".equals(arg); break;
            case "seek": {
                int sec = intOf(arg, -1);
                if (sec < 0) {
                    return "Failed";
                }
                s.seek(sec * 1000L);
                break;
            }
            case "loopmode": s.loopMode = intOf(arg, s.loopMode); break;
            case "play":
                s.queue.clear();
                s.queue.add(new SpeakerState.Track(null, null, null, arg, 0));
                s.queueName = "CurrentQueue";
                s.playIndex(0);
                break;
            case "playindex": s.playIndex(intOf(arg, 1) - 1); break;
            case "switchmode": s.source = arg; break;
            default: return "unknown command";
        }
        return "OK";
    }

    static String playerStatus(SpeakerState s) {
        SpeakerState.Track t = s.currentTrack();
        return "{" + kv("type", "0") + "," + kv("ch", String.valueOf(s.channel)) + "," + kv("mode", String.valueOf(s.mode)) + ","
                + kv("loop", String.valueOf(s.loopMode)) + "," + kv("eq", "0") + "," + kv("status", s.playStatus) + ","
                + kv("curpos", String.valueOf(s.position())) + "," + kv("totlen", String.valueOf(t == null ? 0 : t.durationMs)) + ","
                + kv("Title", t == null || t.title == null ? "" : t.title) + "," + kv("Artist", t == null || t.artist == null ? "" : t.artist) + ","
                + kv("Album", t == null || t.album == null ? "" : t.album) + "," + kv("plicount", String.valueOf(s.queue.size())) + ","
                + kv("plicurr", String.valueOf(s.queueIndex + 1)) + "," + kv("vol", String.valueOf(s.volume)) + ","
                + kv("mute", s.mute ? "1" : "0") + "," + kv("source", s.source) + "}";
    }

    static String statusEx(SpeakerState s) {
        StringBuilder b = new StringBuilder("{");
        b.append(kv("uuid", s.uuid.substring(5))).append(',').append(kv("upnp_uuid", s.uuid)).append(',')
         .append(kv("DeviceName", s.name)).append(',').append(kv("GroupName", s.name)).append(',')
         .append(kv("ssid", s.ssid)).append(',').append(kv("hideSSID", "0")).append(',').append(kv("SSIDStrategy", "0")).append(',')
         .append(kv("firmware", s.firmware)).append(',').append(kv("mcu_ver", s.mcuVersion)).append(',').append(kv("hardware", s.hardware)).append(',')
         .append(kv("project", s.project)).append(',').append(kv("MAC", s.mac)).append(',').append(kv("ETH_MAC", s.mac)).append(',')
         .append(kv("internet", "1")).append(',').append(kv("netstat", "2")).append(',').append(kv("security", "http")).append(',').append(kv("preset_key", s.extra.getOrDefault("presetKeys", "10"))).append(',')
         .append(kv("group", "slave".equals(s.groupRole) ? "1" : "0")).append(',').append(kv("master_uuid", s.masterUuid)).append(',')
         .append(kv("slave_list", String.join(",", s.slaves))).append(',').append(kv("Release", "20240101")).append(',')
         .append(kv("plm_support", s.plmSupport)).append(',').append(kv("capability", s.capability)).append(',')
         .append(kv("streams", s.streams)).append(',').append(kv("service_version", "1.0"));
        for (Map.Entry<String, String> e : s.extra.entrySet()) {
            if (e.getKey().startsWith("status:")) {
                b.append(',').append(kv(e.getKey().substring(7), e.getValue()));
            }
        }
        return b.append('}').toString();
    }

    static String kv(String k, String v) {
        return "\"" + k + "\":\"" + v.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
