/*
 * Records the visible position range on each scroll callback. When scrolling goes idle, it reports
 * each recorded position once through onItemVisible. Every scroll event and state change is also
 * passed on to the subclass.
 */
package com.galsaza.adapter;

import android.widget.AbsListView;

public abstract class ItemVisibilityScrollListener implements AbsListView.OnScrollListener {
    private int firstVisible = 0;
    private int visibleEnd = 0;

    /**
     * Advances firstVisible itself. A second idle state with no scroll in between therefore
     * reports nothing. For example, first 3 with 4 visible reports 3, 4, 5 and 6.
     */
    private void notifyVisibleItems(AbsListView view, int state) {
        if (state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            while (firstVisible < visibleEnd) {
                onItemVisible(view, firstVisible);
                firstVisible++;
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisible = firstVisibleItem;
        // Exclusive end of the visible range.
        this.visibleEnd = firstVisibleItem + visibleItemCount;
        onListScrolled(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        // The subclass sees the new state before any visible items are reported.
        onScrollStateUpdated(view, state);
        notifyVisibleItems(view, state);
    }

    /**
     * On item visible.
     *
     * @param view     the view
     * @param position the position
     */
    public abstract void onItemVisible(AbsListView view, int position);

    public abstract void onListScrolled(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

    public abstract void onScrollStateUpdated(AbsListView view, int scrollState);
}
