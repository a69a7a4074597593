/*
 * Runs SoftApClient's provisioning with the softap.target property set to a loopback port that has
 * nothing listening, and expects the listener to report an error. tearDown clears the property, so
 * later tests start without a target. provision records the first callback in one array and pumps
 * the main looper while it waits.
 */
package softap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Setup through the speaker's own access point: a speaker that can't be reached is reported as an
 * error (the way there: ReenableSavedWifiTest).
 */
@RunWith(RobolectricTestRunner.class)
public class SoftApClientTest {
    @After
    public void tearDown() {
        System.clearProperty("softap.target");
    }

    private String[] provision(String ssid, String password) throws InterruptedException {
        // The listener writes the result and the waiting loop reads it through this reference.
        // "error" in slot 0 marks an error; on success, slot 0 holds the response code.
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
        // Waits up to 10 seconds, idling the main looper each round so callbacks posted to it run.
        // It returns null on timeout, which the test's assertNotNull catches.
        long end = System.currentTimeMillis() + 10000;
        while (outcome.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return outcome.get();
    }

    @Test
    public void anUnreachableSpeakerIsReportedAsAnError() throws Exception {
        int closedPort;
        // Binding port 0 lets the system pick a free port; closing the socket right away leaves no
        // listener there, so a connection to it is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        System.setProperty("softap.target", "127.0.0.1:" + closedPort);
        String[] outcome = provision("StandInHome", "standin-pass");
        assertNotNull(outcome);
        assertEquals("error", outcome[0]);
    }
}
