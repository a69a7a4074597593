/*
 * The constructor measures the bars once through Config and adds two hidden views to the window's
 * decor view: one pinned to the top at the status bar's height, one pinned to the bottom at the
 * navigation bar's height. Callers then switch each view on and colour it through the setters.
 * Visibility and colour are set independently, so those calls can come in any order. When the
 * activity has no window, both views stay null and every setter does nothing.
 */
package ui;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Colours the areas behind a translucent status bar and navigation bar: a view of each bar's
 * height is laid over the top and bottom of the window's content, shown when the bar is enabled.
 */
public class SystemBarTint {

    /** The bars' sizes on this screen. */
    public static class Config {
        private final int statusBarHeight;
        private final int navigationBarHeight;
        private final int actionBarHeight;

        Config(Activity activity) {
            statusBarHeight = ViewUtils.getStatusBarHeight();
            navigationBarHeight = ViewUtils.getNavigationBarHeight(activity);
            TypedValue value = new TypedValue();
            // The theme's actionBarSize is converted to pixels for this display; a theme without
            // that attribute gives 0.
            actionBarHeight = activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)
                    ? TypedValue.complexToDimensionPixelSize(value.data, activity.getResources().getDisplayMetrics())
                    : 0;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }

        public int getNavigationBarHeight() {
            return navigationBarHeight;
        }

        /** The space the status bar takes at the top, and the action bar's too when asked. */
        public int getPixelInsetTop(boolean withActionBar) {
            // For example, a 24-pixel status bar and a 56-pixel action bar give 80 with the action
            // bar and 24 without it.
            return statusBarHeight + (withActionBar ? actionBarHeight : 0);
        }
    }

    private final Config config;
    private View statusBarView;
    private View navigationBarView;

    public SystemBarTint(Activity activity) {
        config = new Config(activity);
        Window window = activity.getWindow();
        // With no window, nothing is added and both views stay null, so each setter below returns
        // without effect.
        ViewGroup decor = window == null ? null : (ViewGroup) window.getDecorView();
        if (decor != null) {
            statusBarView = new View(activity);
            FrameLayout.LayoutParams top = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
            top.gravity = android.view.Gravity.TOP;
            statusBarView.setLayoutParams(top);
            // Both views start hidden, so creating the tint changes nothing on screen until a bar
            // is enabled.
            statusBarView.setVisibility(View.GONE);
            decor.addView(statusBarView);

            navigationBarView = new View(activity);
            FrameLayout.LayoutParams bottom = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, config.getNavigationBarHeight());
            bottom.gravity = android.view.Gravity.BOTTOM;
            navigationBarView.setLayoutParams(bottom);
            navigationBarView.setVisibility(View.GONE);
            decor.addView(navigationBarView);
        }
    }

    public Config getConfig() {
        return config;
    }

    public void setStatusBarEnabled(boolean enabled) {
        if (statusBarView != null) {
            statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setNavigationBarEnabled(boolean enabled) {
        if (navigationBarView != null) {
            // A screen without a navigation bar reports a height of 0, so the bottom view stays
            // hidden even when it is enabled.
            navigationBarView.setVisibility(enabled && config.getNavigationBarHeight() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    public void setStatusBarColor(int color) {
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(color);
        }
    }

    public void setNavigationBarColor(int color) {
        if (navigationBarView != null) {
            navigationBarView.setBackgroundColor(color);
        }
    }
}
