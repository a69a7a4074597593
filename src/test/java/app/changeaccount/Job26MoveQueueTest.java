package app.changeaccount;

import static org.junit.Assert.assertEquals;

import app.favorites2.ServiceAuthChain;

import com.galsaza.app.WAApplication;
import com.galsaza.service.LoopbackSpeaker;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import speaker.SpeakerState;

/**
 * Job 26: moving the queue to another speaker, as the "play on another device" popup starts it
 * for a tapped speaker: the other speaker gets the queue and plays the current track, the first
 * speaker stops.
 */
@RunWith(RobolectricTestRunner.class)
public class Job26MoveQueueTest {
    private static final String QUEUE = "<?xml version=\"1.0\" ?><PlayList><ListName>MyList</ListName><ListInfo><TrackNumber>2</TrackNumber></ListInfo>"
            + "<Tracks><Track1><URL>http://h/1.mp3</URL><Metadata>&lt;dc:title&gt;One&lt;/dc:title&gt;</Metadata></Track1>"
            + "<Track2><URL>http://h/2.mp3</URL><Metadata>&lt;dc:title&gt;Two&lt;/dc:title&gt;</Metadata></Track2></Tracks></PlayList>";

    @Test
    public void queueMovesToTheTappedSpeaker() throws Exception {
        try (LoopbackSpeaker home = new LoopbackSpeaker("Kitchen"); LoopbackSpeaker other = new LoopbackSpeaker("Patio")) {
            SpeakerState from = home.speaker.state;
            from.queue.add(new SpeakerState.Track("One", null, null, "http://h/1.mp3", 200000));
            from.queue.add(new SpeakerState.Track("Two", null, null, "http://h/2.mp3", 200000));
            from.playIndex(1);
            WAApplication.sInstance.currentDevice = home.item;
            WAApplication.sInstance.getServiceProvider(other.item);

            new ServiceAuthChain(null, home.item, other.item, new ArrayList<>(Collections.singletonList("UPnPServer")),
                    new ArrayList<>(), "MyList", QUEUE, 1).start(null);

            SpeakerState to = other.speaker.state;
            LoopbackSpeaker.await("other speaker plays", () -> "play".equals(to.playStatus));
            LoopbackSpeaker.await("first speaker stopped", () -> "stop".equals(from.playStatus));
            assertEquals("MyList", to.queueName);
            assertEquals("http://h/2.mp3", to.currentUri);
        }
    }
}
