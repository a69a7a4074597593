/*
 * Shifts the first child (the surface) left by offset pixels, between 0 and the second child's
 * width, to reveal the actions view behind it. apply turns offset into a negative translationX and
 * shows the actions only while offset is positive. A horizontal move past the touch slop starts a
 * swipe that follows the finger from the offset at touch-down; on release, open or close runs
 * settle, which animates or jumps the offset. settle sets status at once and calls onOpen or
 * onClose only when status changes, so those callbacks fire as the animation starts. Listener
 * lists are copied before each dispatch, so a callback may add or remove listeners.
 */
package com.views.view.swipelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row with actions behind it: the first child is the surface, the second the actions view
 * (kept at the right edge). Swiping the surface left by more than half the actions' width opens
 * it, less snaps it back; {@link SwipeListener}s hear open and close.
 */
public class SwipeLayout extends FrameLayout {
    public enum Status { Close, Open, Middle }

    /**
     * Holds each listener at most once; addSwipeListener ignores null and duplicates.
     */
    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private float downX, downY;
    private boolean swiping;
    /**
     * The offset at ACTION_DOWN; a swipe adds the finger's movement to it.
     */
    private int startOffset;
    /**
     * Pixels the surface is shifted left; setOffset keeps it within 0 and dragDistance().
     */
    private int offset;
    private Status status = Status.Close;
    /**
     * Only the latest settle animation; settle cancels it before starting another.
     */
    private ValueAnimator animator;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addSwipeListener(SwipeListener l) {
        if (l != null && !listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void removeSwipeListener(SwipeListener l) {
        listeners.remove(l);
    }

    public void removeAllSwipeListener() {
        listeners.clear();
    }

    public View getSurfaceView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    public View getBottomView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    public Status getOpenStatus() {
        return status;
    }

    private int dragDistance() {
        View bottom = getBottomView();
        // 0 without an actions view, which also keeps a swipe from starting.
        return bottom == null ? 0 : bottom.getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View actions = getBottomView();
        if (actions != null) {
            // The actions sit against the right edge, under the surface.
            int w = actions.getMeasuredWidth();
            // Moves the actions view against the right padding edge after FrameLayout has placed
            // it, keeping its vertical position.
            actions.layout(getWidth() - getPaddingRight() - w, actions.getTop(), getWidth() - getPaddingRight(), actions.getBottom());
            actions.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
        // Reapplies the translation, since the surface's layout pass does not carry it.
        apply();
    }

    private void apply() {
        View surface = getSurfaceView();
        if (surface != null) {
            surface.setTranslationX(-offset);
        }
        View actions = getBottomView();
        if (actions != null) {
            actions.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
    }

    private void setOffset(int value) {
        // Example with a 200px actions view: 250 becomes 200 and -30 becomes 0.
        offset = Math.max(0, Math.min(dragDistance(), value));
        apply();
    }

    public void open() {
        open(true);
    }

    public void open(boolean smooth) {
        // onStartOpen is skipped when the row is already open, so repeated open calls send no
        // start callback.
        if (status != Status.Open) {
            for (SwipeListener l : new ArrayList<>(listeners)) l.onStartOpen(this);
        }
        settle(dragDistance(), smooth, Status.Open);
    }

    public void close() {
        close(true);
    }

    public void close(boolean smooth) {
        if (status != Status.Close) {
            for (SwipeListener l : new ArrayList<>(listeners)) l.onStartClose(this);
        }
        settle(0, smooth, Status.Close);
    }

    private void settle(int target, boolean smooth, Status end) {
        if (animator != null) {
            // Stops an unfinished animation so two animators never write offset at once.
            animator.cancel();
        }
        Status before = status;
        status = end;
        // A smooth call at the target already, or any call with smooth false, jumps with setOffset
        // and makes no animator.
        if (smooth && offset != target) {
            animator = ValueAnimator.ofInt(offset, target);
            animator.setDuration(200);
            animator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
            animator.start();
        } else {
            setOffset(target);
        }
        // Compares with the status before this call, so open() on an open row sends no onOpen.
        if (before != end) {
            for (SwipeListener l : new ArrayList<>(listeners)) {
                if (end == Status.Open) {
                    l.onOpen(this);
                } else {
                    l.onClose(this);
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = offset;
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // A swipe starts only when the horizontal move passes the touch slop and is larger
                // than the vertical one, so a vertical scroll is left to the parent.
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)
                        && dragDistance() > 0) {
                    swiping = true;
                    // The parent stops intercepting, so a scrolling list cannot take over the rest
                    // of the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // Once true, the rest of the gesture goes to onTouchEvent instead of the children.
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = offset;
                // Taking ACTION_DOWN makes the following moves of a touch that no child took
                // arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!swiping && Math.abs(dx) > touchSlop && dragDistance() > 0) {
                    swiping = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (swiping) {
                    status = Status.Middle;
                    // A leftward move has negative dx, so it raises the offset: startOffset 0 and
                    // dx -80 give offset 80.
                    setOffset(startOffset - Math.round(dx));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // Status goes back to its state at touch-down so that open or close can tell
                    // whether a start callback is due.
                    Status before = startOffset > 0 ? Status.Open : Status.Close;
                    status = before;
                    // Example with a 200px actions view: a release at 120 opens, and one at 100 or
                    // less closes.
                    if (offset > dragDistance() / 2) {
                        open();
                    } else {
                        close();
                    }
                    return true;
                }
                // A touch that never became a swipe counts as a click on ACTION_UP; ACTION_CANCEL
                // returns false.
                return ev.getActionMasked() == MotionEvent.ACTION_UP && performClick();
            default:
                return false;
        }
    }
}
