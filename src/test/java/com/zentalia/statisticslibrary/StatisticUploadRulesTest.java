package com.zentalia.statisticslibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galsaza.service.StandInDiscovery;
import com.google.gson.JsonObject;
import com.zentalia.statisticslibrary.bean.InitParams;
import com.zentalia.statisticslibrary.bean.LocalEventData;
import com.zentalia.statisticslibrary.model.StatisticModel;
import com.zentalia.statisticslibrary.utils.DBHelper;
import com.zentalia.statisticslibrary.utils.StatisticsDBHelper;

import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cloud.StandInCloud;

/**
 * The usage statistics' upload rules: an event the server didn't take stays stored and
 * goes with the next upload, events of actions the server's settings don't name are dropped, and
 * "delay" events wait until ten of them make a batch.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticUploadRulesTest {
    private StandInCloud cloud;
    private final StatisticManager manager = StatisticManager.getInstance();

    @Before
    public void setUp() throws Exception {
        cloud = new StandInCloud().start();
        // Both the statistics host and the report URL go to the cloud, so no upload leaves the
        // process.
        StatisticModel.host = cloud.url();
        StatisticManager.reportUrl = cloud.url() + "/datav2/app/device/info";
        // One manager for the whole run: a settings request an earlier test started may be open.
        field("isAwsMsgRequesting").set(manager, false);
        manager.init(RuntimeEnvironment.getApplication(), new InitParams("app", "", false), null);
        // A registration reaching the cloud shows the settings request was sent.
        assertTrue("the settings are fetched", StandInDiscovery.until(() -> !cloud.registrations.isEmpty()));
        // Applied once the request is over (an earlier test's list may stand until then).
        assertTrue("the settings are applied", StandInDiscovery.until(() -> !requesting() && actions().contains("discoverDevice")));
        // Drained before the database is cleared, so events earlier tests queued are stored or
        // sent first instead of coming back afterwards.
        drain("mNowReportThread");
        drain("mDelayReportThread");
        // Events earlier tests left stored (the database outlives a test) start this one clear.
        StatisticsDBHelper db = new StatisticsDBHelper(DBHelper.me(RuntimeEnvironment.getApplication()));
        for (String type : new String[]{"now", "delay"}) {
            for (LocalEventData e : db.queryAllLocalEventData(type)) {
                // Each stored event is removed by its report date.
                db.removeLocalEventData(e.getReport_date());
            }
        }
        // Cleared last, so uploads made during setUp's drains are not counted by the test.
        cloud.events.clear();
    }

    @After
    public void tearDown() {
        // Restored after each test because the host is a static that outlives it.
        StatisticModel.host = "https://api.statistics.example";
        cloud.stop();
    }

    private static java.lang.reflect.Field field(String name) throws NoSuchFieldException {
        java.lang.reflect.Field f = StatisticManager.class.getDeclaredField(name);
        // The fields are private, so access must be opened before reading or setting them.
        f.setAccessible(true);
        return f;
    }

    private boolean requesting() {
        try {
            return field("isAwsMsgRequesting").getBoolean(manager);
        } catch (ReflectiveOperationException e) {
            // Wrapped as an unchecked error so the lambdas passed to until can call it.
            throw new AssertionError(e);
        }
    }

    private List<?> actions() {
        try {
            return (List<?>) field("mAppLevelActions").get(manager);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the report queue's single worker has run what was queued before. */
    private void drain(String executor) throws Exception {
        ExecutorService worker = (ExecutorService) field(executor).get(manager);
        if (worker != null) {
            // Waits at most 20 seconds; past that, get throws a TimeoutException and the test
            // fails.
            worker.submit(() -> { }).get(20, TimeUnit.SECONDS);
        }
    }

    private long sent(String action) {
        // Counts uploaded events by action: ten musicService events give 10.
        return cloud.events.stream().filter(e -> action.equals(e.get("action").getAsString())).count();
    }

    private boolean sentMark(String mark) {
        for (JsonObject e : cloud.events) {
            // An event counts only when data is a JSON object with a mark equal to the one asked
            // for.
            if (e.has("data") && e.get("data").isJsonObject() && e.getAsJsonObject("data").has("mark")
                    && mark.equals(e.getAsJsonObject("data").get("mark").getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void eventTheServerMissedGoesWithTheNextUploadAndUnlistedOnesAreDropped() throws Exception {
        // Port 0 asks the system for a free port; once the socket closes, nothing listens there,
        // so this upload does not reach the cloud.
        try (ServerSocket unused = new ServerSocket(0)) {
            StatisticModel.host = "http://127.0.0.1:" + unused.getLocalPort();
        }
        manager.ReportRecord_now("INFO", "discoverDevice", Collections.singletonMap("mark", "missed"));
        // This action is not in the settings list, so it is dropped rather than stored.
        manager.ReportRecord_now("INFO", "notInTheSettings", Collections.singletonMap("mark", "unlisted"));
        drain("mNowReportThread");
        assertFalse(sentMark("missed"));

        StatisticModel.host = cloud.url();
        manager.ReportRecord_now("INFO", "discoverDevice", Collections.singletonMap("mark", "next"));
        drain("mNowReportThread");
        assertTrue(sentMark("next"));
        // The missed event left stored was sent along with the next upload.
        assertTrue("the missed event is sent again", sentMark("missed"));
        assertFalse(sentMark("unlisted"));
    }

    @Test
    public void delayEventsWaitForABatchOfTen() throws Exception {
        // Nine delay events, one short of a batch.
        for (int i = 0; i < 9; i++) {
            manager.ReportRecord_delay("INFO", "musicService", Collections.singletonMap("mark", "d" + i));
        }
        drain("mDelayReportThread");
        assertEquals(0, sent("musicService"));

        manager.ReportRecord_delay("INFO", "musicService", Collections.singletonMap("mark", "d9"));
        drain("mDelayReportThread");
        // The tenth event completes the batch, and all ten are sent together.
        assertEquals(10, sent("musicService"));
    }
}
