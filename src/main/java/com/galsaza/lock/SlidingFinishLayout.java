/*
 * Turns a rightward drag into a horizontal shift of the whole layout, then on release either
 * slides it off or snaps it back. onInterceptTouchEvent records the press and takes the gesture
 * from the children once the finger moves right past the touch slop; onTouchEvent then tracks
 * velocity and moves the view. Both handlers share downX and dragging, which are reset on each
 * press.
 */
package com.galsaza.lock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.RelativeLayout;

/**
 * The root of the lock-screen player: a swipe to the right moves it with the finger, and a swipe
 * past half its width (or a fast one) slides it off and tells the listener, which closes the
 * page; a shorter swipe springs back.
 */
public class SlidingFinishLayout extends RelativeLayout {

    public interface OnSlidingFinishListener {
        void onSlideFinished();
    }

    /**
     * Pixels per second, the same units as the tracker's velocity computed with units of 1000.
     */
    private static final int FLING_VELOCITY = 1000;

    private OnSlidingFinishListener listener;
    private VelocityTracker velocityTracker;
    private float downX;
    private boolean dragging;

    public SlidingFinishLayout(Context context) {
        super(context);
    }

    public SlidingFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingFinishLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSlidingFinishListener(OnSlidingFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getRawX() - downX > touchSlop()) {
            dragging = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Clamped at 0, so dragging back past the press point rests the view in place
                // instead of moving it left.
                float dx = Math.max(0f, event.getRawX() - downX);
                // Once set, dragging stays true until release, so the view keeps following the
                // finger even back inside the slop.
                dragging = dragging || dx > touchSlop();
                if (dragging) {
                    setTranslationX(dx);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The velocity is read before recycling, and the field is cleared so the next
                // gesture obtains a fresh tracker.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                float moved = getTranslationX();
                // Both tests need a drag that has started; on a 1080 px view, a 600 px drag
                // finishes, while a 300 px drag finishes only faster than 1000 px/s.
                if (dragging && (moved > getWidth() / 2f || velocity > FLING_VELOCITY)) {
                    slideOff();
                } else {
                    animate().translationX(0f).setDuration(200).start();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void slideOff() {
        // Moving by the full width puts the view just past the right edge before the listener
        // runs.
        animate().translationX(getWidth()).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSlideFinished();
                }
            }
        }).start();
    }

    private int touchSlop() {
        return android.view.ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }
}
