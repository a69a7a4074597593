/* Stand-in for the network speaker (compiled with the tests), part P06: the speaker's USB disk
 * (or TF card) as the app browses it to play from it. It keeps a small listing of the disk, its
 * files' paths below the mount point (P06Commands.of(state).files, a test may change it), and
 * answers:
 *  - PlayQueue BrowseQueue "USBDiskQueue": the disk's top level; BrowseQueue "/Music/" (a folder
 *    path as the entries carry it): that folder's entries. Each entry is a track of the queue XML
 *    (<Tracks><TrackN><URL>path</URL><Metadata>DIDL-Lite</Metadata></TrackN>...), a folder's URL
 *    ending in '/', its title the folder's or the song's name; an unknown folder is error 402;
 *    other queue names go to the commands registered before (P02);
 *  - the HTTP API command "mediaserver:scan" (index the disk for the media library): "OK", and the
 *    number of scans asked for is kept.
 *  - on the MCU pass-through (P01Commands.startMcu), "MCU+USB+GET&": "AXX+USB+001&" while the disk
 *    holds files, else "AXX+USB+000&"; "MCU+MMC+GET&": "AXX+MMC+000&" (no TF card).
 * Tests read the state back through P06Commands.of(state). */
package speaker.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import speaker.SpeakerAction;
import speaker.SpeakerCommandSet;
import speaker.SpeakerCommands;
import speaker.SpeakerState;

public class P06Commands implements SpeakerCommandSet {

    /** The part of the speaker's state these commands keep. */
    public static class State {
        /** Where the disk is mounted; file URLs start with it. */
        public String mount = "/media/sda1";
        /** The disk's audio files, paths below the mount point. */
        public final List<String> files = new ArrayList<>(Arrays.asList(
                "/Music/Rock/First Song.mp3",
                "/Music/Rock/Second Song.mp3",
                "/Music/Jazz/Third Song.flac",
                "/Intro.mp3"));
        /** How many times the app asked the speaker to index the disk. */
        public int scans;
    }

    public static final String USB_QUEUE = "USBDiskQueue";
    private static final Map<SpeakerState, State> STATES = new java.util.WeakHashMap<>();

    public static synchronized State of(SpeakerState s) {
        return STATES.computeIfAbsent(s, k -> new State());
    }

    @Override
    public void register(SpeakerCommands c) {
        final SpeakerCommands.ActionSpec browse = c.action("PlayQueue", "BrowseQueue");
        c.action("PlayQueue", "BrowseQueue", new String[]{"QueueName"}, new String[]{"QueueContext"}, (in, out, s) -> {
            String name = in.getOrDefault("QueueName", "");
            if (USB_QUEUE.equals(name)) {
                out.put("QueueContext", listing(of(s), "/"));
            } else if (name.startsWith("/") && name.endsWith("/")) {
                String xml = listing(of(s), name);
                if (xml == null) {
                    throw new SpeakerAction.UpnpError(402, "No such folder");
                }
                out.put("QueueContext", xml);
            } else if (browse != null) {
                browse.handler.handle(in, out, s);
            } else {
                throw new SpeakerAction.UpnpError(402, "No such queue");
            }
        });
        c.command("mediaserver", (args, s) -> {
            if (!"scan".equals(args)) {
                return "Failed";
            }
            of(s).scans++;
            return "OK";
        });
    }

    /** The MCU's answer to a storage query, null for other commands. */
    public static String mcuAnswer(SpeakerState s, String command) {
        if (command.equals("MCU+USB+GET&")) {
            return of(s).files.isEmpty() ? "AXX+USB+000&" : "AXX+USB+001&";
        }
        return command.equals("MCU+MMC+GET&") ? "AXX+MMC+000&" : null;
    }

    /** The entries right below folder ("/" or "/Music/"), folders first, as a queue; null for no such folder. */
    static String listing(State st, String folder) {
        Map<String, String> folders = new LinkedHashMap<>();
        Map<String, String> songs = new LinkedHashMap<>();
        for (String file : st.files) {
            if (!file.startsWith(folder)) {
                continue;
            }
            String rest = file.substring(folder.length());
            int slash = rest.indexOf('/');
            if (slash > 0) {
                String sub = rest.substring(0, slash);
                folders.put(sub, folder + sub + "/");
            } else {
                songs.put(rest, st.mount + file);
            }
        }
        if (folders.isEmpty() && songs.isEmpty() && !"/".equals(folder)) {
            return null;
        }
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\"?><PlayList><ListName>").append(USB_QUEUE)
                .append("</ListName><ListInfo><SourceName>").append(USB_QUEUE).append("</SourceName><TrackNumber>")
                .append(folders.size() + songs.size()).append("</TrackNumber></ListInfo><Tracks>");
        int i = 1;
        for (Map.Entry<String, String> e : folders.entrySet()) {
            track(b, i++, e.getKey(), e.getValue(), "object.container.storageFolder");
        }
        for (Map.Entry<String, String> e : songs.entrySet()) {
            String title = e.getKey().contains(".") ? e.getKey().substring(0, e.getKey().lastIndexOf('.')) : e.getKey();
            track(b, i++, title, e.getValue(), "object.item.audioItem.musicTrack");
        }
        return b.append("</Tracks></PlayList>").toString();
    }

    private static void track(StringBuilder b, int i, String title, String url, String upnpClass) {
        String didl = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\""
                + " xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"><item id=\"" + i + "\"><dc:title>" + esc(title)
                + "</dc:title><upnp:class>" + upnpClass + "</upnp:class><res>" + esc(url) + "</res></item></DIDL-Lite>";
        b.append("<Track").append(i).append("><URL>").append(esc(url)).append("</URL><Metadata>").append(esc(didl))
                .append("</Metadata><Source>").append(USB_QUEUE).append("</Source></Track").append(i).append('>');
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
