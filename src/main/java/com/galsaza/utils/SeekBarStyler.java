/*
 * Widens the touchable area of views and adds press feedback. The expansion helpers install a
 * touch listener on the view's parent. Touches inside the view's bounds grown by the given margins
 * are rewritten into the view's own coordinates and passed to its onTouchEvent; other touches stay
 * with the parent. The press helpers instead put a listener on the view itself that dims it to
 * half opacity while pressed.
 */
package com.galsaza.utils;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

public class SeekBarStyler {


    /**
     * Make the seek bar easier to slide by enlarging its touch area above and below.
     *
     * @param seekBar the seek bar to enlarge
     */
    public static void enlargeSeekBarTouchArea(SeekBar seekBar) {
        if (seekBar == null)
            return;

        // expansion in pixels above and below the seek bar
        int MARGIN = 100;

        // No sideways expansion, so touches beside the bar still reach the parent's own handling.
        setTouchExpansion(seekBar,
                MARGIN, MARGIN, 0, 0);
    }

    /**
     * Enlarge the touch area of the view on all four sides.
     *
     * @param view the view to enlarge
     */
    public static void enlargeViewTouchArea(View view) {
        if (view == null)
            return;
        //30 dp basic padding
        int px = (int) WAApplication.sInstance.getResources().getDimension(R.dimen.width_30);
        setTouchExpansion(view, px, px, px, px);
    }

    /**
     * Set the touch expansion area.
     *
     * @param view   set the expansion
     * @param top    top expansion
     * @param bottom bottom expansion
     * @param left   left expansion
     * @param right  right expansion
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setTouchExpansion(final View view,
                                         final int top, final int bottom, final int left, final int right) {
        if (view == null)
            return;

        ((View) view.getParent()).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return forwardTouchToView(
                        view,
                        top, bottom, left, right, v, event);
            }
        });
    }

    /**
     * Forward the touch event to the specified view if the touch lies within its expanded bounds.
     */
    private static boolean forwardTouchToView(View view1,
                                              int top, int bottom, int left, int right, View parent,
                                              MotionEvent event) {
        Rect rect = new Rect();
        view1.getHitRect(rect);
        // The hit rect is in the parent's coordinates, as is the event. Example: a hit rect (20,
        // 300, 1020, 340) with top 100 accepts a touch at (50, 250), since 250 >= 200.
        if (event.getY() >= (rect.top - top) && event.getY() <= ((rect.bottom + bottom))
                && event.getX() >= (rect.left - left) && event.getX() <= (rect.right + right)) {
            // The forwarded event is pinned to the vertical centre, and its x is made relative to
            // the view and clamped to 0..width; the touch above becomes x = 30, y = 20.
            float y = rect.height() / 2;
            float x = event.getX() - rect.left;
            if (x < 0) {
                x = 0;
            } else if (x > rect.width()) {
                x = rect.width();
            }
            event = MotionEvent.obtain(event.getDownTime(),
                    event.getEventTime(), event.getAction(), x, y,
                    event.getMetaState());
            return view1.onTouchEvent(event);
        } else {
            // Touches outside the grown area return false and go to the parent's normal handling.
            return false;
        }
    }

    public interface ClickCallback {
        void onClick(View v);
    }

    public static void setPressFeedback(final View view, final ClickCallback callback) {
        if (view == null) {
            return;
        }

        // A view disabled at setup gets no listener; one disabled later has its events consumed
        // without any alpha change.
        if (!view.isEnabled()) {
            return;
        }

        view.setAlpha(1.0f);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!view.isEnabled()) {
                    return true;
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.setAlpha(.5f);
                        break;
                    // The callback runs on every ACTION_UP, whether or not the finger is still
                    // over the view. Because the listener returns true, the view's own click
                    // handling never receives these events.
                    case MotionEvent.ACTION_UP:
                        if (callback != null) {
                            callback.onClick(v);
                        }
                        view.setAlpha(1.0f);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        view.setAlpha(1.0f);
                        break;
                }

                return true;
            }
        });
    }

    public static void setPressAlpha(final View view) {
        if (view == null) {
            return;
        }

        if (!view.isEnabled()) {
            return;
        }

        view.setAlpha(1.0f);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!view.isEnabled()) {
                    return false;
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.setAlpha(.5f);
                        break;
                    case MotionEvent.ACTION_UP:
                        view.setAlpha(1.0f);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                        view.setAlpha(1.0f);
                        break;
                }

                // Returning false passes every event on to the view's own handling, so its click
                // listeners still run; only the alpha changes.
                return false;
            }
        });
    }
}
