package com.swipemenulistview;

/** Fills the swipe menu of a row (called once per row view made). */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
