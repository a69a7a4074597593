package com.galsaza.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galsaza.triangle.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import speaker.SpeakerState;

/**
 * Test side of now playing: the stand-in speaker plays a queue of several media-server tracks (a
 * queue context as the app sends one), and the controller the now-playing page shows.
 */
public final class SpeakerQueue {
    public static final String[][] TRACKS = {
            {"Moss Garden", "Iris Vale", "Lowlands", "http://127.0.0.1:8200/MediaItems/701.flac"},
            {"Copper Rain", "Iris Vale", "Lowlands", "http://127.0.0.1:8200/MediaItems/702.flac"},
            {"Salt Road", "Iris Vale", "Lowlands", "http://127.0.0.1:8200/MediaItems/703.flac"},
            {"Night Ferry", "Iris Vale", "Lowlands", "http://127.0.0.1:8200/MediaItems/704.flac"},
    };

    private SpeakerQueue() {
    }

    /** The speaker plays TRACKS as the queue "CurrentQueue", paused at the given track (0-based). */
    public static void load(SpeakerState st, int index) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\"?><PlayList><ListName>CurrentQueue</ListName><ListInfo><SourceName>UPnPServer</SourceName>"
                + "<TrackNumber>" + TRACKS.length + "</TrackNumber></ListInfo><Tracks>");
        synchronized (st) {
            st.queue.clear();
            for (int i = 0; i < TRACKS.length; i++) {
                String[] t = TRACKS[i];
                String didl = "<DIDL-Lite xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\""
                        + " xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\"><item id=\"" + (i + 1) + "\"><dc:title>" + t[0] + "</dc:title><upnp:artist>" + t[1]
                        + "</upnp:artist><upnp:album>" + t[2] + "</upnp:album><dc:creator>" + t[1] + "</dc:creator><res duration=\"0:04:00.000\">" + t[3] + "</res></item></DIDL-Lite>";
                b.append("<Track").append(i + 1).append("><URL>").append(t[3]).append("</URL><Metadata>")
                 .append(didl.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"))
                 .append("</Metadata><Source>UPnPServer</Source></Track").append(i + 1).append('>');
                st.queue.add(new SpeakerState.Track(t[0], t[1], t[2], t[3], 240000));
            }
            st.queues.put("CurrentQueue", b.append("</Tracks></PlayList>").toString());
            st.queueName = "CurrentQueue";
            st.playIndex(index);
            st.setPlayStatus("pause");
        }
    }

    /** Waits until the condition holds or about 16 s pass, the app's clock moving on as the real one does. */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(60);
        }
        return condition.getAsBoolean();
    }

    /** The controller now playing shows (the page the mini player opens). */
    public static Fragment controller(Activity nowPlaying) {
        return ((FragmentActivity) nowPlaying).getSupportFragmentManager().findFragmentById(R.id.vplayctrl);
    }
}
