/*
 * Builds the overlay the first time it is shown and attaches it once to the chosen parent; after
 * that it only toggles the overlay's visibility. Every show and hide runs on the UI thread. A
 * single hideTask on a main-looper handler carries the timeout, and each show or hide cancels a
 * pending one, so a timeout set earlier cannot hide a later show.
 */
package com.galsaza.view;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity that can cover its page with a loading overlay (a spinner and an optional text)
 * that takes the touches while shown. The overlay covers the view the subclass names through one
 * of the get...View hooks (the first one that gives a ViewGroup), else the whole content.
 * showLoadingWithTimeout hides it again after the given time.
 */
public class LoadingActivity extends AppCompatActivity {

    private final Handler loadingHandler = new Handler(Looper.getMainLooper());
    private FrameLayout overlay;
    private TextView overlayText;
    /**
     * Kept as one instance so that removeCallbacks can find and cancel it.
     */
    private final Runnable hideTask = this::hideLoading;

    /**
     * Hooks for subclasses, asked in this order; null means no choice.
     */
    protected View getLoadingContainer() {
        return null;
    }

    protected View getLoadingRootView() {
        return null;
    }

    protected View getLoadingView() {
        return null;
    }

    protected View getRootLayout() {
        return null;
    }

    protected View getPageView() {
        return null;
    }

    protected View getScrollableView() {
        return null;
    }

    public void showLoading() {
        showLoadingWithText("");
    }

    public void showLoadingText(String text) {
        showLoadingWithText(text);
    }

    public void showLoadingWithText(final String text) {
        runOnUiThread(() -> {
            loadingHandler.removeCallbacks(hideTask);
            FrameLayout view = ensureOverlay();
            if (view == null) {
                return;
            }
            overlayText.setText(text == null ? "" : text);
            // An empty or null text hides the label, so only the spinner shows.
            overlayText.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            // Raises the overlay above siblings added later to the same parent.
            view.bringToFront();
        });
    }

    /**
     * Both steps go through runOnUiThread in this order, so the show, which cancels any pending
     * hide, runs before the new delayed hide is posted, whether or not the call comes from the UI
     * thread.
     */
    public void showLoadingWithTimeout(long millis) {
        showLoading();
        runOnUiThread(() -> loadingHandler.postDelayed(hideTask, millis));
    }

    public void hideLoading() {
        runOnUiThread(() -> {
            loadingHandler.removeCallbacks(hideTask);
            if (overlay != null) {
                overlay.setVisibility(View.GONE);
            }
        });
    }

    public void dismissLoading() {
        hideLoading();
    }

    public boolean isLoadingShown() {
        return overlay != null && overlay.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onDestroy() {
        // Drops a pending timed hide so it does not run after the activity is destroyed.
        loadingHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private ViewGroup overlayParent() {
        View[] candidates = {getLoadingContainer(), getLoadingRootView(), getLoadingView(),
                getRootLayout(), getPageView(), getScrollableView()};
        for (View v : candidates) {
            // Only a FrameLayout or RelativeLayout candidate is taken; nulls and other views are
            // skipped, and the window's content view is the fallback.
            if (v instanceof FrameLayout || v instanceof android.widget.RelativeLayout) {
                return (ViewGroup) v;
            }
        }
        View content = findViewById(android.R.id.content);
        return content instanceof ViewGroup ? (ViewGroup) content : null;
    }

    private FrameLayout ensureOverlay() {
        if (overlay != null) {
            return overlay;
        }
        ViewGroup parent = overlayParent();
        // With no parent, overlay stays null and nothing is shown; the next show tries again.
        if (parent == null) {
            return null;
        }
        overlay = new FrameLayout(this);
        overlay.setBackgroundColor(Color.argb(0x66, 0, 0, 0));
        // Clickable so that touches on the dimmed area are consumed and do not reach the page
        // below.
        overlay.setClickable(true);
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.addView(new ProgressBar(this));
        overlayText = new TextView(this);
        overlayText.setTextColor(Color.WHITE);
        overlayText.setGravity(Gravity.CENTER);
        box.addView(overlayText);
        overlay.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts hidden; showLoadingWithText makes it visible after setting the text.
        overlay.setVisibility(View.GONE);
        parent.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return overlay;
    }
}
