package com.pulltolist.pulltorefresh.pullableview;

/** Content of a PullToRefreshLayout that says when it may be pulled. */
public interface Pullable {
    /** At its start: a pull down may refresh. */
    boolean canPullDown();

    /** At its end: a pull up may load more. */
    boolean canPullUp();
}
