// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library): marker that an adapter takes
// part in paging. The app only declares it; no load-more view is driven through it.
package com.chad.library.adapter.base.module;

public interface LoadMoreModule {
}
