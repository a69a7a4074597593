package com.pulltolist.pulltorefresh.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that may be pulled down at its start and up at its end, unless the page turns either
 * pull off.
 */
public class PullableListView extends ListView implements Pullable {
    private boolean pullDownEnabled = true;
    private boolean pullUpEnabled = true;

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCanPullDown(boolean canPullDown) {
        this.pullDownEnabled = canPullDown;
    }

    public void setCanPullUp(boolean canPullUp) {
        this.pullUpEnabled = canPullUp;
    }

    @Override
    public boolean canPullDown() {
        return pullDownEnabled && !canScrollVertically(-1);
    }

    @Override
    public boolean canPullUp() {
        return pullUpEnabled && !canScrollVertically(1);
    }
}
