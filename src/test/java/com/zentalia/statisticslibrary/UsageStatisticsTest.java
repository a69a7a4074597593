package com.zentalia.statisticslibrary;

import static org.junit.Assert.assertTrue;

import com.galsaza.service.StandInDiscovery;
import com.zentalia.statisticslibrary.bean.InitParams;
import com.zentalia.statisticslibrary.model.StatisticModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cloud.StandInCloud;

/** The statistics library fetches its collection settings, then uploads a usage event it records. */
@RunWith(RobolectricTestRunner.class)
public class UsageStatisticsTest {
    private StandInCloud cloud;

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void recordedEventReachesTheStatisticsServer() throws Exception {
        cloud = new StandInCloud().start();
        StatisticModel.host = cloud.url();
        StatisticManager.reportUrl = cloud.url() + "/datav2/app/device/info";
        // As WAApplication.startStatisticsReport starts it when FeatureFlags.statisticsDebug is on
        // (reporting is forbidden otherwise).
        StatisticManager manager = StatisticManager.getInstance();
        // The manager is one for the whole run: a settings request an earlier test's Application
        // started (to the default host) may still be open and would hold this one back.
        java.lang.reflect.Field requesting = StatisticManager.class.getDeclaredField("isAwsMsgRequesting");
        requesting.setAccessible(true);
        requesting.set(manager, false);
        manager.init(RuntimeEnvironment.getApplication(), new InitParams("app", "", false), null);
        assertTrue("the settings are fetched", StandInDiscovery.until(() -> !cloud.registrations.isEmpty()));

        Map<String, Object> data = new HashMap<>();
        data.put("deviceList", Collections.singletonList("FF31F09E"));
        data.put("num", 1);
        // The settings apply on the request's worker thread once its answer is read.
        java.lang.reflect.Field actions = StatisticManager.class.getDeclaredField("mAppLevelActions");
        actions.setAccessible(true);
        assertTrue("the settings are applied", StandInDiscovery.until(() -> {
            try {
                return ((java.util.List<?>) actions.get(manager)).contains("discoverDevice");
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));
        manager.ReportRecord_now("INFO", "discoverDevice", data);
        assertTrue("the event is uploaded", StandInDiscovery.until(() -> cloud.events.toString().contains("discoverDevice")));
    }
}
