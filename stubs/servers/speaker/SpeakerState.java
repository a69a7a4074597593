/* Stand-in for the network speaker (compiled with the tests): the state it keeps, so that what
 * the app sets it reads back. Other parts keep more state in extra (key -> value). */
package speaker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SpeakerState {
    /** One queue entry. */
    public static class Track {
        public String title;
        public String artist;
        public String album;
        public String uri;
        public long durationMs;

        public Track(String title, String artist, String album, String uri, long durationMs) {
            this.title = title;
            this.artist = artist;
            this.album = album;
            this.uri = uri;
            this.durationMs = durationMs;
        }
    }

    public String uuid;
    public String name;
    public String firmware = "4.6.0";
    public String hardware = "standin";
    public String project = "StandInSpeaker";
    public String ssid = "StandIn_Speaker";
    public String mac = "00:00:00:00:00:01";
    /** The MCU firmware the status reports; "0": the speaker has no MCU. */
    public String mcuVersion = "0";
    /** What the status reports the speaker supports (hex masks): plm_support bit n is input
     * mode n (1-16), capability bit n a feature, streams bit n music service id n. By default
     * every input, feature and service the app offers. */
    public String plmSupport = "0x1fffe";
    public String capability = "0xffffffff";
    public String streams = "0xffffffff";
    /** The stream-services capability (GetControlDeviceInfo's StreamCapability): the services
     * the app offers only through it. */
    public String streamCapability = "{\"version\":\"1.2\",\"services\":[{\"name\":\"Spotify\",\"version\":\"1.0\"},"
            + "{\"name\":\"IxsaVex\",\"version\":\"1.0\"},{\"name\":\"CalmRadio\",\"version\":\"1.0\"},"
            + "{\"name\":\"SoundCloud\",\"version\":\"1.1\"},{\"name\":\"RoonReady\",\"version\":\"1.0\"},"
            + "{\"name\":\"Soundtrack\",\"version\":\"1.0\"},{\"name\":\"Plex\",\"version\":\"1.0\"},"
            + "{\"name\":\"Prime\",\"version\":\"1.0\"}]}";
    public int volume = 30;
    public boolean mute;
    /** "play", "pause", "stop" or "load". */
    public String playStatus = "stop";
    public long positionMs;
    /** When playing: the time position was last set; the position moves on from there. */
    public long playingSince;
    /** Input source: "wifi", "line-in", "bluetooth", "optical", "usb" ... */
    public String source = "wifi";
    /** Playback mode number as the status reports it (10 = network stream). */
    public int mode = 10;
    /** 0 repeat all, 1 repeat one, 2 shuffle repeat, 3 shuffle, 4 no repeat. */
    public int loopMode;
    public int channel;
    public String autoSync = "";
    public String autoSyncSub = "";
    public String queueName = "CurrentQueue";
    public final List<Track> queue = new ArrayList<>();
    public int queueIndex;
    /** Saved queues by name (the queue context XML as the app sent it). */
    public final Map<String, String> queues = new LinkedHashMap<>();
    public String currentUri = "";
    public String currentUriMetaData = "";
    /** Multiroom: "master", "slave" or "" (alone); the slaves' UUIDs when master. */
    public String groupRole = "";
    public String masterUuid = "";
    public final List<String> slaves = new ArrayList<>();
    public String pdaDeviceInfo = "";
    public final Map<String, String> extra = new LinkedHashMap<>();

    public synchronized long position() {
        if ("play".equals(playStatus)) {
            return positionMs + (System.currentTimeMillis() - playingSince);
        }
        return positionMs;
    }

    public synchronized void setPlayStatus(String status) {
        positionMs = position();
        playStatus = status;
        playingSince = System.currentTimeMillis();
    }

    public synchronized void seek(long ms) {
        positionMs = Math.max(0, ms);
        playingSince = System.currentTimeMillis();
    }

    public synchronized Track currentTrack() {
        return queueIndex >= 0 && queueIndex < queue.size() ? queue.get(queueIndex) : null;
    }

    public synchronized void playIndex(int index) {
        if (queue.isEmpty()) {
            return;
        }
        queueIndex = Math.floorMod(index, queue.size());
        Track t = queue.get(queueIndex);
        currentUri = t.uri == null ? "" : t.uri;
        positionMs = 0;
        playStatus = "play";
        playingSince = System.currentTimeMillis();
    }
}
