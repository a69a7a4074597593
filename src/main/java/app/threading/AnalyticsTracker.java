package app.threading;

import analytics.ScreenTracker;

/** The page records under the name the older pages use (ScreenTracker does the work). */
public class AnalyticsTracker {
    public static final AnalyticsTracker instance = new AnalyticsTracker();

    public void logScreen(String name) {
        ScreenTracker.trackScreen(name);
    }
}
