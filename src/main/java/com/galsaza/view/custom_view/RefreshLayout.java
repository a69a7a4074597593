/*
 * Remembers where each gesture started, and once a move is judged sideways, the rest of that
 * gesture never reaches the base SwipeRefreshLayout. Every other decision is left to the base
 * class.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The swipe-to-refresh wrapper of the network and device lists. It only starts a refresh on a
 * mostly vertical pull, so rows that scroll sideways inside it keep working.
 */
public class RefreshLayout extends SwipeRefreshLayout {
    private final int touchSlop;
    private float downX, downY;
    /**
     * Set once a gesture is judged sideways and reset on each down, so one gesture's verdict never
     * carries into the next.
     */
    private boolean horizontal;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                horizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (horizontal) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Sideways only past the system touch slop and when horizontal travel beats
                // vertical: with a slop of 16, dx 30 and dy 10 is sideways, while dx 12 never is,
                // whatever dy is.
                if (dx > touchSlop && dx > dy) {
                    horizontal = true;
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
