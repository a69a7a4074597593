package softap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import speaker.SpeakerSetup;
import speaker.StandInSpeaker;

/**
 * Hotspot (AP-mode) setup (job 61): through the speaker's own access point the speaker is asked
 * to join the home network; it answers, and joins when the password is right.
 */
@RunWith(RobolectricTestRunner.class)
public class SoftApClientTest {
    private StandInSpeaker speaker;

    @Before
    public void setUp() throws Exception {
        speaker = new StandInSpeaker("Hall").start();
        SpeakerSetup.enterApMode(speaker);
    }

    @After
    public void tearDown() {
        speaker.stop();
        System.clearProperty("softap.target");
    }

    private String[] provision(String ssid, String password) throws InterruptedException {
        final AtomicReference<String[]> outcome = new AtomicReference<>();
        SoftApClient client = new SoftApClient(RuntimeEnvironment.getApplication());
        client.setListener(new SearchListener() {
            @Override
            public void onSuccess(int responseCode, String responseString) {
                outcome.set(new String[]{String.valueOf(responseCode), responseString});
            }

            @Override
            public void onError(String errorString) {
                outcome.set(new String[]{"error", errorString});
            }
        });
        client.provisionWithPassword(ssid, password);
        long end = System.currentTimeMillis() + 10000;
        while (outcome.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return outcome.get();
    }

    @Test
    public void theSpeakerJoinsTheNetworkItIsAskedTo() throws Exception {
        System.setProperty("softap.target", speaker.host());
        String[] outcome = provision("StandInHome", "standin-pass");
        assertEquals("200", outcome[0]);
        assertEquals("OK", outcome[1]);
        long end = System.currentTimeMillis() + 3000;
        while (SpeakerSetup.joined(speaker.state).isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals("StandInHome", SpeakerSetup.joined(speaker.state));
    }

    @Test
    public void anUnreachableSpeakerIsReportedAsAnError() throws Exception {
        int closedPort;
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        System.setProperty("softap.target", "127.0.0.1:" + closedPort);
        String[] outcome = provision("StandInHome", "standin-pass");
        assertNotNull(outcome);
        assertEquals("error", outcome[0]);
    }
}
