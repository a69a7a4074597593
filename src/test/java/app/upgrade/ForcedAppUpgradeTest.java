/*
 * Checks ForcedUpgradeUtil against a local firmware server. The test registers itself on the
 * default EventBus and collects each UpdateInfo2 that is posted into a small blocking queue. Each
 * test points the static baseUrl at the server and calls checkDevices with a single speaker, whose
 * project and firmware decide the answer. Events are read by polling the queue with a timeout. The
 * server's request log shows whether the service was asked or the answer came from the cache.
 */
package app.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galsaza.model.DeviceItem;

import firmwareserver.StandInFirmwareServer;

import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A speaker on too old a firmware makes the app's forced-upgrade check announce the update URL. */
@RunWith(RobolectricTestRunner.class)
public class ForcedAppUpgradeTest {
    /**
     * Holds at most four events. add throws if a fifth arrives before the test polls, and the
     * blocking poll lets the test wait with a timeout.
     */
    private final BlockingQueue<UpdateInfo2> posted = new ArrayBlockingQueue<>(4);
    private StandInFirmwareServer server;

    @Subscribe
    public void onUpdate(UpdateInfo2 info) {
        posted.add(info);
    }

    @After
    public void tearDown() {
        // Unregistering stops this instance from receiving events posted in later tests.
        EventBus.getDefault().unregister(this);
        if (server != null) server.stop();
    }

    @Test
    public void oldFirmwareAnnouncesForcedUpgrade() throws Exception {
        server = new StandInFirmwareServer().start();
        // A base ending in a slash loses it before it is stored.
        ForcedUpgradeUtil.baseUrl = server.baseUrl().replaceAll("/$", "");
        EventBus.getDefault().register(this);

        DeviceItem speaker = new DeviceItem();
        speaker.project = "StandInSpeaker";
        // A firmware old enough that the service asks for an upgrade.
        speaker.devStatus.firmware = "4.0.0";
        new ForcedUpgradeUtil().checkDevices(RuntimeEnvironment.getApplication(), Collections.singletonList(speaker));

        UpdateInfo2 info = posted.poll(5, TimeUnit.SECONDS);
        assertNotNull("no forced-upgrade event", info);
        assertTrue(info.needUpdate);
        assertEquals("https://update.invalid/app", info.url);
    }

    @Test
    public void answerIsCachedAndCurrentFirmwareIsQuiet() throws Exception {
        server = new StandInFirmwareServer().start();
        ForcedUpgradeUtil.baseUrl = server.baseUrl().replaceAll("/$", "");
        EventBus.getDefault().register(this);
        DeviceItem old = new DeviceItem();
        old.project = "StandInSpeaker";
        old.devStatus.firmware = "4.1.0";   // a key of its own: the answer cache is static
        ForcedUpgradeUtil util = new ForcedUpgradeUtil();
        util.checkDevices(RuntimeEnvironment.getApplication(), Collections.singletonList(old));
        assertNotNull(posted.poll(5, TimeUnit.SECONDS));

        // The same speaker again: answered from the cache, the service is not asked twice.
        util.checkDevices(RuntimeEnvironment.getApplication(), Collections.singletonList(old));
        assertNotNull(posted.poll(1, TimeUnit.SECONDS));
        // Two checks but one request: the second was answered from the static cache.
        assertEquals(1, server.requests.size());

        DeviceItem current = new DeviceItem();
        current.project = "StandInSpeaker";
        current.devStatus.firmware = "4.6.0";
        util.checkDevices(RuntimeEnvironment.getApplication(), Collections.singletonList(current));
        // There is no event to wait on here, so the test polls up to 50 times at 100 ms for the
        // second request.
        for (int i = 0; i < 50 && server.requests.size() < 2; i++) Thread.sleep(100);
        assertEquals(2, server.requests.size());
        // Current firmware posts nothing, shown by a queue poll that stays empty for one second.
        assertNull("no upgrade asked for current firmware", posted.poll(1, TimeUnit.SECONDS));
    }
}
