package com.swipemenulistview;

import android.widget.BaseAdapter;

/** Adapter of a {@link SwipeMenuListView} that can keep single rows from being swiped. */
public abstract class BaseSwipListAdapter extends BaseAdapter {
    /** Whether the row at position may be swiped open. */
    public boolean getSwipEnableByPosition(int position) {
        return true;
    }
}
