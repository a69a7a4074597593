/*
 * A pull works by growing a header row that starts at zero height: moves at the top of the list
 * add half the finger travel, and lifting past 56dp starts a refresh. Paging is checked only when
 * scrolling stops. The flags refreshing, loadingMore and noMore gate each other. The caller must
 * end each refresh or load with refreshComplete or setNoMore, or no further page is ever asked
 * for.
 */
package com.zentalia.lpmsrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.listener.OnLoadMoreListener;

/**
 * The paging list of the music services: a RecyclerView that can be pulled down at its top to
 * refresh (a refresh row shows until {@link #refreshComplete}) and that asks its
 * {@link OnLoadMoreListener} for the next page when scrolled to its last row (a loading row shows at
 * the end; with {@link #setNoMore} it says there is no more instead). Both can be switched off.
 * The app's adapter is shown through a ConcatAdapter that adds the two extra rows (so
 * {@link #getAdapter()} is that ConcatAdapter; the app's rows keep their own binding positions).
 */
public class LPRecyclerView extends RecyclerView {
    /** Refresh asked for by pulling down (or {@link #refresh()}). */
    public interface OnRefreshListener {
        /**
         * Called from refresh() after the flag is set and the row opened, so isRefreshing() is
         * already true inside it.
         */
        void onRefresh();
    }

    /** Scroll reports of the list. */
    public interface LScrollListener {
        /**
         * Called from onScrolled when dy is positive, that is when the list moved toward its later
         * rows.
         */
        void onScrollUp();

        /**
         * Called from onScrolled when dy is negative; a dy of 0 calls neither.
         */
        void onScrollDown();

        void onScrolled(int dx, int dy);

        /**
         * Called on every state change, before the idle check for the next page.
         */
        void onScrollStateChanged(int state);
    }

    /**
     * Finger travel is divided by this, so a 120px drag opens the header by 60px.
     */
    static final float PULL_RATE = 2f;

    private final LinearLayout refreshHeader;
    private final TextView refreshText;
    private final LinearLayout footer;
    private final TextView footerText;
    private final ProgressBar footerProgress;
    /**
     * 56dp in pixels (168px at density 3), used three ways: the pull needed to trigger a refresh,
     * the header height while refreshing, and the end row height.
     */
    private final int refreshHeight;

    private Adapter<ViewHolder> userAdapter;
    /**
     * Null while no adapter is set; the grid span lookup then answers 1.
     */
    private ConcatAdapter wrapAdapter;
    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private LScrollListener scrollListener;
    /**
     * -1 means no gesture is being tracked; a move arriving without a down seeds it, so that
     * move's delta is 0.
     */
    private float lastY = -1;
    /**
     * Kept as a float so fractional drag adds up; the header gets its truncated int value.
     */
    private float pulled;

    public LPRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public LPRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LPRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        refreshHeader = new LinearLayout(context);
        refreshHeader.setGravity(Gravity.CENTER);
        refreshText = new TextView(context);
        refreshHeader.addView(refreshText);
        refreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footerText = new TextView(context);
        // Gap of refreshHeight / 6 (about 9dp) between the spinner and the text.
        footerText.setPadding(refreshHeight / 6, 0, 0, 0);
        footer.addView(footerProgress);
        footer.addView(footerText);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, refreshHeight));
        footer.setVisibility(GONE);
        // Must come after the header's layout params are set, because updateHeaderText reads their
        // height.
        updateHeaderText();
    }

    // ---- settings ----

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        // If a refresh is running, the open header is left for refreshComplete to close.
        if (!enabled && !refreshing) {
            setHeaderHeight(0);
        }
    }

    public boolean isPullRefreshEnabled() {
        return pullRefreshEnabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (!enabled) {
            footer.setVisibility(GONE);
        }
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    /** true: the end row says there is no more and no next page is asked for. */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        // Clearing loadingMore counts a pending page load as ended, so calling setNoMore(false)
        // lets paging resume.
        loadingMore = false;
        updateFooter();
    }

    public boolean isNoMore() {
        return noMore;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLScrollListener(LScrollListener listener) {
        scrollListener = listener;
    }

    // ---- refresh and paging ----

    /** Starts a refresh as if pulled: the refresh row shows and the listener is called. */
    public void refresh() {
        // A second call during a refresh does nothing, so the listener fires once per refresh.
        if (!pullRefreshEnabled || refreshing) {
            return;
        }
        refreshing = true;
        // Reset so a reloaded list can page again after an earlier setNoMore(true).
        noMore = false;
        setHeaderHeight(refreshHeight);
        updateHeaderText();
        // Brings position 0, the opened header row, on screen.
        scrollToPosition(0);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /** Ends a refresh or a page load; itemCount is the adapter's count now (0: nothing shown). */
    public void refreshComplete(int itemCount) {
        // Clears both flags whichever one was running, so one call ends either a refresh or a page
        // load.
        refreshing = false;
        loadingMore = false;
        setHeaderHeight(0);
        updateHeaderText();
        updateFooter();
    }

    private void loadMore() {
        // For example, after setNoMore(true) no page is asked for until refresh() or
        // setNoMore(false).
        if (!loadMoreEnabled || loadMoreListener == null || loadingMore || refreshing || noMore) {
            return;
        }
        // Set before the listener runs, so another scroll stop during the request does not ask
        // again.
        loadingMore = true;
        updateFooter();
        loadMoreListener.onLoadMore();
    }

    private void updateFooter() {
        // The end row shows only when paging is on and a page is loading or the end is reached.
        if (!loadMoreEnabled || (!loadingMore && !noMore)) {
            footer.setVisibility(GONE);
            return;
        }
        footer.setVisibility(VISIBLE);
        // At the end, the text shows alone without the spinner.
        footerProgress.setVisibility(noMore ? GONE : VISIBLE);
        footerText.setText(noMore ? "No more" : "Loading...");
    }

    private void updateHeaderText() {
        // "Refreshing..." wins; otherwise the same height-against-threshold test that release uses
        // picks the text.
        refreshText.setText(refreshing ? "Refreshing..."
                : refreshHeader.getLayoutParams().height >= refreshHeight ? "Release to refresh" : "Pull down to refresh");
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = refreshHeader.getLayoutParams();
        // Negative heights, from a drag back up past the start, are clamped to 0.
        lp.height = Math.max(0, height);
        refreshHeader.setLayoutParams(lp);
    }

    int headerHeight() {
        return refreshHeader.getLayoutParams().height;
    }

    private int lastVisiblePosition() {
        LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        // For other layout managers this takes the last attached child. With no children it gives
        // -1, which never passes the paging check.
        return lm == null || lm.getChildCount() == 0 ? -1 : getChildAdapterPosition(lm.getChildAt(lm.getChildCount() - 1));
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(state);
        }
        if (state == SCROLL_STATE_IDLE && userAdapter != null && wrapAdapter != null) {
            // The concat counts the header and end rows: with 10 app rows it has 12, and position
            // 10 = 12 - 2 is the last app row. An empty app adapter never pages.
            int last = lastVisiblePosition();
            // The last content row (or the end row) is on screen.
            if (last >= wrapAdapter.getItemCount() - 2 && userAdapter.getItemCount() > 0) {
                loadMore();
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (scrollListener != null) {
            scrollListener.onScrolled(dx, dy);
            // Up and down reports go out only when scrollListener is set.
            if (dy > 0) {
                scrollListener.onScrollUp();
            } else if (dy < 0) {
                scrollListener.onScrollDown();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // While disabled or refreshing, touches go straight to normal RecyclerView handling.
        if (!pullRefreshEnabled || refreshing) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used, so the list moving as the header grows does not
                // alter the measured finger travel.
                lastY = e.getRawY();
                pulled = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY < 0) {
                    lastY = e.getRawY();
                }
                float delta = e.getRawY() - lastY;
                lastY = e.getRawY();
                // Acts only when the list cannot scroll further up. Dragging down opens the
                // header, and dragging up closes an open one before the list scrolls.
                if (!canScrollVertically(-1) && (delta > 0 || headerHeight() > 0)) {
                    pulled = Math.max(0, pulled + delta / PULL_RATE);
                    setHeaderHeight((int) pulled);
                    updateHeaderText();
                    // Consuming the move keeps the list from scrolling while the header is being
                    // pulled.
                    if (headerHeight() > 0) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (headerHeight() > 0) {
                    // Only a finger lift past the threshold refreshes; a cancel always closes the
                    // header.
                    if (headerHeight() >= refreshHeight && e.getActionMasked() == MotionEvent.ACTION_UP) {
                        setHeaderHeight(0);
                        refresh();
                    } else {
                        setHeaderHeight(0);
                        updateHeaderText();
                    }
                    pulled = 0;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    // ---- adapter ----

    @SuppressWarnings("unchecked")
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Kept even when null, so the idle check in onScrollStateChanged stops asking for pages.
        userAdapter = adapter;
        if (adapter == null) {
            wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        // The app's rows keep their own positions (getBindingAdapterPosition) inside the concat.
        wrapAdapter = new ConcatAdapter(new ConcatAdapter.Config.Builder().setIsolateViewTypes(true).build(),
                new FixedAdapter(refreshHeader), adapter, new FixedAdapter(footer));
        // isolateViewTypes keeps the app's view types from mixing with those of the two fixed
        // rows.
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
        // The wrapper is installed only here; a lookup set on the grid afterwards replaces it.
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (wrapAdapter == null) {
                        return 1;
                    }
                    // The header at position 0 and the end row at the last position take the full
                    // span.
                    if (position == 0 || position == wrapAdapter.getItemCount() - 1) {
                        return grid.getSpanCount();
                    }
                    // Shifts past the header to the app's own positions: concat position 3 is app
                    // row 2.
                    return inner.getSpanSize(position - 1);
                }
            });
        }
    }

    private static class FixedHolder extends ViewHolder {
        FixedHolder(View view) {
            super(view);
        }
    }

    /** One row holding a fixed view (the refresh row or the end row). */
    private static class FixedAdapter extends Adapter<ViewHolder> {
        private final View view;

        FixedAdapter(View view) {
            this.view = view;
        }

        @Override
        public int getItemCount() {
            // Always one row, even while the end row is GONE, which is why count - 2 marks the
            // last app row.
            return 1;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A view can have only one parent, so the shared view is detached before a new holder
            // takes it; otherwise adding it again would throw.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return new FixedHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        }
    }
}
