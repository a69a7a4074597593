package app.feedback;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.galsaza.action.log.LogInfoItem;
import com.google.gson.Gson;

/**
 * Keeps the feedback whose upload failed, so it isn't lost (as JSON in the app's preferences);
 * cleared once a feedback has gone through.
 */
public class FeedbackLogPrefs {
    private static final String PREFS = "feedback_log_prefs";
    private static final String KEY_LOG_INFO = "log_info";
    private static final FeedbackLogPrefs INSTANCE = new FeedbackLogPrefs();

    private FeedbackLogPrefs() {
    }

    public static FeedbackLogPrefs getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void saveLogInfo(LogInfoItem item) {
        prefs().edit().putString(KEY_LOG_INFO, new Gson().toJson(item)).apply();
    }

    public void clearLogInfo() {
        prefs().edit().remove(KEY_LOG_INFO).apply();
    }
}
