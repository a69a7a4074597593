package app.statistics;

import com.galsaza.model.DeviceItem;
import com.zentalia.statisticslibrary.StatisticManager;

import java.util.HashMap;
import java.util.Map;

import app.settings.FeatureFlags;

/**
 * The statistics of one direct (speaker hotspot) setup: startDirectConnect begins an attempt (the
 * user's token and the start second tie its records together), reportDirectSetup sends its result
 * (1 success, 0 failure), the code why and the seconds it took. Nothing is sent while tracking is
 * off. Reached as instance or INSTANCE.
 */
public class DirectSetupStatistics {
    public static final DirectSetupStatistics instance = new DirectSetupStatistics();
    public static final DirectSetupStatistics INSTANCE = instance;

    private String actionId = "";
    private long startTime;

    private DirectSetupStatistics() {
    }

    public void startDirectConnect(String token) {
        startTime = System.currentTimeMillis() / 1000L;
        actionId = (token == null ? "" : token) + "_" + startTime;
    }

    public void reportDirectSetup(int result, int code, DeviceItem device) {
        if (!FeatureFlags.trackingEnabled) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        String uuid = device == null ? "" : device.devStatus != null ? device.devStatus.uuid : device.uuid;
        map.put("uuid", uuid == null ? "" : uuid);
        map.put("result", result);
        map.put("code", code);
        map.put("duration", startTime == 0 ? -1 : System.currentTimeMillis() / 1000L - startTime);
        map.put("actionId", actionId);
        StatisticManager.getInstance().ReportRecord_now(result == 1 ? "INFO" : "ERROR", "DirectSetup", map);
    }
}
