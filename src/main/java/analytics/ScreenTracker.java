package analytics;

import java.util.HashMap;
import java.util.Map;

import app.settings.FeatureFlags;
import com.zentalia.statisticslibrary.StatisticManager;

/** Records which page the user opened (a "screen" record of the app's statistics, while tracking is on). */
public class ScreenTracker {
    public static final ScreenTracker INSTANCE = new ScreenTracker();

    public static void trackScreen(String name) {
        if (!FeatureFlags.trackingEnabled || name == null || name.isEmpty()) {
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("name", name);
        StatisticManager.getInstance().ReportRecord_now("INFO", "screen", data);
    }
}
