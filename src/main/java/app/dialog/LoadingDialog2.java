/*
 * Builds a centred column in code holding a spinner, shown at first, and an icon and a message,
 * both hidden until given content. setTimeout only records the timeout, the tick interval and the
 * callback; each show() starts a fresh CountDownTimer from them and replaces any timer still
 * running. When the timer finishes it dismisses the dialog and then reports onTimeout. dismiss()
 * cancels the timer first, so a dialog closed by hand never reports a timeout.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A waiting dialog for the account pages: a spinner or a result icon above a message. With
 * {@link #setTimeout} it closes itself when the time runs out while it is shown, ticking on the
 * way, and tells the callback; dismissing it earlier stops the count.
 */
public class LoadingDialog2 extends Dialog {

    public interface Callback {
        void onTimeout();

        void onTick(long millisUntilFinished);
    }

    private final ProgressBar progress;
    private final ImageView icon;
    private final TextView message;
    private long timeoutMs;
    private long tickMs;
    private Callback callback;
    /**
     * Holds the running countdown only between a show and its finish or cancel; null otherwise.
     */
    private CountDownTimer timer;

    public LoadingDialog2(Context context) {
        // Theme 0 takes the context's default dialog theme.
        this(context, 0);
    }

    public LoadingDialog2(Context context, boolean canceledOnTouchOutside, int themeResId) {
        this(context, themeResId);
        // Runs after the main constructor, which turns touch-outside cancelling off, so the
        // argument here wins.
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public LoadingDialog2(Context context, int themeResId) {
        super(context, themeResId);
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getAttributes().gravity = Gravity.CENTER;
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        icon = new ImageView(context);
        icon.setVisibility(View.GONE);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        message.setVisibility(View.GONE);
        root.addView(progress);
        root.addView(icon);
        root.addView(message);
        setContentView(root);
        // A waiting dialog stays up on a touch outside unless the three-argument constructor asks
        // otherwise.
        setCanceledOnTouchOutside(false);
    }

    public LoadingDialog2 setMessage(String text) {
        message.setText(text);
        message.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * The colour is set before the text, and the text still decides visibility.
     */
    public LoadingDialog2 setMessage(String text, int color) {
        message.setTextColor(color);
        return setMessage(text);
    }

    public LoadingDialog2 setMessageText(String text, int color) {
        return setMessage(text, color);
    }

    public LoadingDialog2 setProgressVisible(boolean visible) {
        progress.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public LoadingDialog2 setIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
        // A null drawable hides the icon instead of leaving an empty space.
        return setIconVisible(drawable != null);
    }

    public LoadingDialog2 setIcon(int resId) {
        return setIconResource(resId);
    }

    public LoadingDialog2 setIconResource(int resId) {
        icon.setImageResource(resId);
        return setIconVisible(true);
    }

    public LoadingDialog2 setIconVisible(boolean visible) {
        icon.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Closes the dialog timeoutMs after each show, calling back every tickMs on the way. */
    public void setTimeout(long timeoutMs, long tickMs, Callback callback) {
        // Nothing starts here; a dialog already showing begins counting only when show() is called
        // again. A timeoutMs of 0 or less turns the countdown off.
        this.timeoutMs = timeoutMs;
        this.tickMs = tickMs;
        this.callback = callback;
    }

    public void setTimeout(long timeoutMs, long tickMs) {
        setTimeout(timeoutMs, tickMs, null);
    }

    public void cancelTimeout() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void show() {
        super.show();
        // Showing again restarts the count from the full timeout rather than running two timers.
        cancelTimeout();
        if (timeoutMs > 0) {
            // A tickMs of 0 or less is replaced by timeoutMs so the timer never gets a
            // non-positive interval; with 3000 and 500, ticks come about every 500 ms until 3000
            // ms have passed.
            timer = new CountDownTimer(timeoutMs, tickMs > 0 ? tickMs : timeoutMs) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (callback != null) {
                        callback.onTick(millisUntilFinished);
                    }
                }

                @Override
                public void onFinish() {
                    // Cleared first, so the dismiss() below, which cancels any timer, finds
                    // nothing left to cancel.
                    timer = null;
                    // If the dialog was hidden rather than dismissed, the timeout passes without
                    // closing it or telling the callback.
                    if (!isShowing()) {
                        return;
                    }
                    dismiss();
                    if (callback != null) {
                        callback.onTimeout();
                    }
                }
            };
            timer.start();
        }
    }

    @Override
    public void dismiss() {
        cancelTimeout();
        super.dismiss();
    }
}
