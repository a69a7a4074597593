package ui.listener;

/** Asked for the next page when a paging list reaches its end. */
public interface OnLoadMoreListener {
    void onLoadMore();
}
