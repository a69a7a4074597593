package ui;

import android.app.Activity;
import android.view.View;

/**
 * The status bar helpers of {@link ViewUtils} under the name some pages import: keep a page's root
 * clear of the status bar, and colour the bar.
 */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    public static void applyStatusBarStyle(View view, boolean fits) {
        ViewUtils.applyStatusBarStyle(view, fits);
    }

    public static void applyStatusBarColor(Activity activity, boolean show, int color) {
        ViewUtils.applyStatusBarColor(activity, show, color);
    }
}
