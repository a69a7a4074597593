package com.pulltorefresh.library.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical container around a scrollable view (list, grid, scroll view) that can be pulled past
 * its start or end. Pulling further than the loading row's height and letting go starts a refresh:
 * the row stays shown with a spinner and the refresh listener is called; {@link #onRefreshComplete}
 * hides it again. {@link Mode} says which ends may be pulled. With {@link #setJustScrolling} the
 * ends still give way to a pull but letting go never starts a refresh.
 *
 * @param <T> the scrollable view, from {@link #getRefreshableView()}
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /** Pull distance on screen per finger distance. */
    static final float FRICTION = 2.0f;
    static final int SMOOTH_SCROLL_MS = 200;

    /** Which ends may be pulled to refresh. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean permitsPullToRefresh() {
            return this != DISABLED && this != MANUAL_REFRESH_ONLY;
        }

        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
        }
    }

    public enum State { RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING }

    /** One callback for a refresh from either end. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Separate callbacks for a refresh from the start (pull down) and from the end (pull up). */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final FrameLayout refreshableViewWrapper;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private final int touchSlop;
    private boolean initialized;

    private Mode mode = Mode.PULL_FROM_START;
    /** The end being pulled or refreshing: PULL_FROM_START or PULL_FROM_END. */
    private Mode currentMode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private boolean justScrolling;
    private boolean beingDragged;
    private float initialX, initialY, lastY;
    private ValueAnimator scrollAnimator;

    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = new LoadingLayout(context);
        footerLayout = new LoadingLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.addView(headerLayout, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerLayout.getContentSize()));
        super.addView(refreshableViewWrapper, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footerLayout, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerLayout.getContentSize()));
        // The loading rows sit just outside the visible area until a pull scrolls them in.
        super.setPadding(0, -headerLayout.getContentSize(), 0, -footerLayout.getContentSize());
        initialized = true;
    }

    /** Makes the scrollable view this container wraps. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the scrollable view shows its very start, so a pull down can begin. */
    protected boolean isReadyForPullStart() {
        return !refreshableView.canScrollVertically(-1);
    }

    /** True when the scrollable view shows its very end, so a pull up can begin. */
    protected boolean isReadyForPullEnd() {
        return !refreshableView.canScrollVertically(1);
    }

    /** Padding belongs to the scrollable view; the container's own padding hides the loading rows. */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (initialized) {
            refreshableView.setPadding(left, top, right, bottom);
        } else {
            super.setPadding(left, top, right, bottom);
        }
    }

    /** Children given in a layout go into the scrollable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (initialized && refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode == null ? Mode.DISABLED : mode;
    }

    public final State getState() {
        return state;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING;
    }

    public final boolean isJustScrolling() {
        return justScrolling;
    }

    /** true: the ends still give way to a pull, but letting go never starts a refresh. */
    public final void setJustScrolling(boolean justScrolling) {
        this.justScrolling = justScrolling;
        int visibility = justScrolling ? View.INVISIBLE : View.VISIBLE;
        headerLayout.setVisibility(visibility);
        footerLayout.setVisibility(visibility);
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /** Ends a refresh: the loading row scrolls away and the view is ready for the next pull. */
    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    /** The start row, the end row or both, as one {@link ILoadingLayout}. */
    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        final List<ILoadingLayout> layouts = new ArrayList<>();
        if (includeStart) {
            layouts.add(headerLayout);
        }
        if (includeEnd) {
            layouts.add(footerLayout);
        }
        return new ILoadingLayout() {
            @Override
            public void setLoadingTextColor(ColorStateList color) {
                for (ILoadingLayout l : layouts) l.setLoadingTextColor(color);
            }

            @Override
            public void setLoadingTextSize(float size) {
                for (ILoadingLayout l : layouts) l.setLoadingTextSize(size);
            }

            @Override
            public void setPullLabel(CharSequence label) {
                for (ILoadingLayout l : layouts) l.setPullLabel(label);
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                for (ILoadingLayout l : layouts) l.setReleaseLabel(label);
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                for (ILoadingLayout l : layouts) l.setRefreshingLabel(label);
            }
        };
    }

    LoadingLayout getHeaderLayout() {
        return headerLayout;
    }

    LoadingLayout getFooterLayout() {
        return footerLayout;
    }

    // ---- touch ----

    private boolean isReadyForPull() {
        return (mode.showHeaderLoadingLayout() && isReadyForPullStart())
                || (mode.showFooterLoadingLayout() && isReadyForPullEnd());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mode.permitsPullToRefresh()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            beingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && beingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = lastY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isRefreshing()) {
                    // No new pull while a refresh runs; the content may still scroll.
                    return false;
                }
                if (!isReadyForPull()) {
                    // While the content still scrolls, a later pull counts from where it stops.
                    initialX = event.getX();
                    initialY = lastY = event.getY();
                }
                checkStartDrag(event);
                break;
            default:
                break;
        }
        return beingDragged;
    }

    /** A vertical move past the touch slop towards a pullable end starts a pull. */
    private void checkStartDrag(MotionEvent event) {
        float dy = event.getY() - initialY;
        float dx = event.getX() - initialX;
        if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
            if (dy > 0 && mode.showHeaderLoadingLayout() && isReadyForPullStart()) {
                currentMode = Mode.PULL_FROM_START;
                beingDragged = true;
            } else if (dy < 0 && mode.showFooterLoadingLayout() && isReadyForPullEnd()) {
                currentMode = Mode.PULL_FROM_END;
                beingDragged = true;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mode.permitsPullToRefresh()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    initialX = event.getX();
                    initialY = lastY = event.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged && !isRefreshing()) {
                    checkStartDrag(event);
                }
                if (beingDragged) {
                    lastY = event.getY();
                    pullEvent();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!beingDragged) {
                    return false;
                }
                beingDragged = false;
                if (state == State.RELEASE_TO_REFRESH && !justScrolling) {
                    setState(State.REFRESHING);
                } else if (isRefreshing()) {
                    smoothScrollTo(refreshingScroll());
                } else {
                    setState(State.RESET);
                }
                return true;
            default:
                return false;
        }
    }

    private void pullEvent() {
        int scroll;
        LoadingLayout layout;
        if (currentMode == Mode.PULL_FROM_END) {
            scroll = Math.round(Math.max(initialY - lastY, 0) / FRICTION);
            layout = footerLayout;
        } else {
            scroll = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
            layout = headerLayout;
        }
        setHeaderScroll(scroll);
        if (scroll != 0 && !isRefreshing()) {
            boolean armed = Math.abs(scroll) >= layout.getContentSize();
            if (armed && state != State.RELEASE_TO_REFRESH) {
                setState(State.RELEASE_TO_REFRESH);
            } else if (!armed && state != State.PULL_TO_REFRESH) {
                setState(State.PULL_TO_REFRESH);
            }
        }
    }

    private void setState(State newState) {
        state = newState;
        LoadingLayout layout = currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
        switch (newState) {
            case PULL_TO_REFRESH:
                layout.pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                layout.releaseToRefresh();
                break;
            case REFRESHING:
                layout.refreshing();
                smoothScrollTo(refreshingScroll());
                callRefreshListener();
                break;
            case RESET:
            default:
                beingDragged = false;
                headerLayout.reset();
                footerLayout.reset();
                smoothScrollTo(0);
                break;
        }
    }

    private int refreshingScroll() {
        return currentMode == Mode.PULL_FROM_END ? footerLayout.getContentSize() : -headerLayout.getContentSize();
    }

    private void callRefreshListener() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_END) {
                onRefreshListener2.onPullUpToRefresh(this);
            } else {
                onRefreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    /** Negative values show the start row, positive ones the end row. */
    protected final void setHeaderScroll(int value) {
        int max = Math.round(Math.max(getHeight(), headerLayout.getContentSize() * 4) / FRICTION);
        scrollTo(0, Math.max(-max, Math.min(max, value)));
    }

    private void smoothScrollTo(int target) {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        if (getScrollY() == target) {
            return;
        }
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), target);
        scrollAnimator.setDuration(SMOOTH_SCROLL_MS);
        scrollAnimator.addUpdateListener(a -> scrollTo(0, (Integer) a.getAnimatedValue()));
        scrollAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
