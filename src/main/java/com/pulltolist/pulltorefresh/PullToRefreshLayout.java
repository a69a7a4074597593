/*
 * Reveals a refresh row above the content and a load row below it by scrolling the whole layout:
 * negative scrollY shows the refresh row, positive shows the load row. Both rows are added in the
 * constructor and hidden by negative padding, and the one content view is placed between them.
 * onInterceptTouchEvent takes over a gesture once it moves vertically past the touch slop in a
 * direction the content allows, then onTouchEvent follows the finger through pull. Pulls set INIT
 * or a RELEASE state quietly; on release changeState moves to REFRESHING or LOADING, calls the
 * listener and holds the row until the matching completed call returns it to INIT.
 */
package com.pulltolist.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pulltolist.pulltorefresh.pullableview.Pullable;

/**
 * A vertical container around one content view (given in the layout): pulling the content down at
 * its start and letting go past the refresh row's height refreshes; pulling it up at its end and
 * letting go past the load row's height loads more. The row stays shown until
 * {@link #refreshCompleted()} / {@link #loadmoreCompleted()}. A {@link Pullable} content decides
 * when it may be pulled; any other view may be pulled when it can't scroll further.
 */
public class PullToRefreshLayout extends LinearLayout {
    /**
     * While REFRESHING or LOADING no new drag starts, until refreshCompleted or loadmoreCompleted.
     */
    public static final int INIT = 0;
    public static final int RELEASE_TO_REFRESH = 1;
    public static final int REFRESHING = 2;
    public static final int RELEASE_TO_LOAD = 3;
    public static final int LOADING = 4;

    /**
     * The finger moves twice as far as the content: with a 60 dp row the finger travels 120 dp to
     * reach a RELEASE state.
     */
    static final float FRICTION = 2.0f;
    static final int ROW_HEIGHT_DP = 60;

    /** Called when a pull down refreshes and when a pull up loads more. */
    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private final TextView refreshView;
    private final TextView loadmoreView;
    private final int rowHeight;
    private final int touchSlop;
    private boolean initialized;
    private View contentView;
    private OnRefreshListener listener;
    private int state = INIT;
    /** +1 while pulling down (refresh row), -1 while pulling up (load row), 0 otherwise. */
    private int pullDirection;
    private boolean beingDragged;
    private float initialX, initialY;
    private ValueAnimator scrollAnimator;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60 dp in pixels, for example 180 px at density 3.
        rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ROW_HEIGHT_DP,
                getResources().getDisplayMetrics());
        refreshView = newRow(context);
        loadmoreView = newRow(context);
        super.addView(refreshView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        super.addView(loadmoreView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        // Pushes the refresh row above the top edge and the load row below the bottom; super is
        // used since this class's setPadding ignores calls once initialized.
        super.setPadding(0, -rowHeight, 0, -rowHeight);
        // Set after the rows are added, so the rows go in as plain children and any later child is
        // treated as the content.
        initialized = true;
        updateLabels();
    }

    private static TextView newRow(Context context) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return row;
    }

    /** The content from the layout goes between the two rows and fills the height. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!initialized) {
            super.addView(child, index, params);
            return;
        }
        if (contentView != null) {
            throw new IllegalStateException("PullToRefreshLayout holds one content view");
        }
        contentView = child;
        // Height 0 with weight 1 makes the content fill exactly the space between the two hidden
        // rows.
        super.addView(child, 1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /** The container's own padding hides the two rows, so it is left alone. */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (!initialized) {
            super.setPadding(left, top, right, bottom);
        }
    }

    public View getContentView() {
        return contentView;
    }

    public int getState() {
        return state;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Ends a refresh: the refresh row scrolls away. */
    public void refreshCompleted() {
        // A no-op in any other state, so calling it twice or while idle changes nothing.
        if (state == REFRESHING) {
            changeState(INIT);
        }
    }

    /** Ends a load: the load row scrolls away. */
    public void loadmoreCompleted() {
        if (state == LOADING) {
            changeState(INIT);
        }
    }

    public void setRefreshStateTextViewColor(int color) {
        refreshView.setTextColor(color);
    }

    public void setLoadStateTextViewColor(int color) {
        loadmoreView.setTextColor(color);
    }

    public void setRefreshingViewBackground(Drawable background) {
        refreshView.setBackground(background);
    }

    public void setLoadmoreViewBackground(Drawable background) {
        loadmoreView.setBackground(background);
    }

    TextView getRefreshView() {
        return refreshView;
    }

    TextView getLoadmoreView() {
        return loadmoreView;
    }

    // ---- touch ----

    private boolean canPullDown() {
        if (contentView instanceof Pullable) {
            return ((Pullable) contentView).canPullDown();
        }
        // With no content view no pull can start.
        return contentView != null && !contentView.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        if (contentView instanceof Pullable) {
            return ((Pullable) contentView).canPullUp();
        }
        return contentView != null && !contentView.canScrollVertically(1);
    }

    private boolean busy() {
        return state == REFRESHING || state == LOADING;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // The down event is recorded but never taken, so children still get it.
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = event.getY();
                beingDragged = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Once a drag starts this returns true, and the rest of the gesture goes to
                // onTouchEvent.
                if (!beingDragged && !busy()) {
                    checkStartDrag(event);
                }
                return beingDragged;
            default:
                return beingDragged;
        }
    }

    private void checkStartDrag(MotionEvent event) {
        float dy = event.getY() - initialY;
        float dx = event.getX() - initialX;
        // The move must pass the slop and be more vertical than horizontal: with a 24 px slop, dy
        // 30 and dx 10 starts a drag, dy 30 and dx 40 does not.
        if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
            // The direction is fixed for the rest of the drag; pulling back past the start point
            // just holds the row at 0.
            if (dy > 0 && canPullDown()) {
                pullDirection = 1;
                beingDragged = true;
            } else if (dy < 0 && canPullUp()) {
                pullDirection = -1;
                beingDragged = true;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = event.getY();
                // Down reaches here when no child took it; accepting it keeps the gesture coming
                // when a pull could start.
                return canPullDown() || canPullUp();
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged && !busy()) {
                    checkStartDrag(event);
                }
                if (beingDragged) {
                    pull(event.getY() - initialY);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!beingDragged) {
                    return false;
                }
                beingDragged = false;
                // The state reached during the drag decides the outcome; below the row height it
                // returns to INIT and scrolls back.
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                } else if (state == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                } else {
                    changeState(INIT);
                }
                return true;
            default:
                return false;
        }
    }

    private void pull(float dy) {
        // For example a 400 px pull gives 200; with a 180 px row that is past the threshold, so
        // scrollY becomes -200 and the state RELEASE_TO_REFRESH.
        int distance = Math.round(dy / FRICTION);
        if (pullDirection > 0) {
            distance = Math.max(0, distance);
            scrollTo(0, -distance);
            changeStateQuietly(distance >= rowHeight ? RELEASE_TO_REFRESH : INIT);
        } else {
            distance = Math.max(0, -distance);
            scrollTo(0, distance);
            changeStateQuietly(distance >= rowHeight ? RELEASE_TO_LOAD : INIT);
        }
    }

    /**
     * Updates only the labels: no scrolling and no listener call while the finger is still down.
     */
    private void changeStateQuietly(int newState) {
        if (state != newState) {
            state = newState;
            updateLabels();
        }
    }

    private void changeState(int newState) {
        state = newState;
        updateLabels();
        switch (newState) {
            case REFRESHING:
                // Settles with the refresh row fully shown; the listener is called right after the
                // animation starts, not when it ends.
                smoothScrollTo(-rowHeight);
                if (listener != null) {
                    listener.onRefresh(this);
                }
                break;
            case LOADING:
                smoothScrollTo(rowHeight);
                if (listener != null) {
                    listener.onLoadMore(this);
                }
                break;
            default:
                // Clears the direction so the next drag picks it afresh.
                pullDirection = 0;
                smoothScrollTo(0);
                break;
        }
    }

    private void updateLabels() {
        refreshView.setText(state == RELEASE_TO_REFRESH ? "Release to refresh"
                : state == REFRESHING ? "Refreshing..." : "Pull down to refresh");
        loadmoreView.setText(state == RELEASE_TO_LOAD ? "Release to load more"
                : state == LOADING ? "Loading..." : "Pull up to load more");
    }

    private void smoothScrollTo(int target) {
        // Cancels the running animation so two animators never fight over scrollY.
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        if (getScrollY() == target) {
            return;
        }
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), target);
        scrollAnimator.setDuration(200);
        scrollAnimator.addUpdateListener(a -> scrollTo(0, (Integer) a.getAnimatedValue()));
        scrollAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animation so it no longer scrolls a detached view.
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
