package com.pulltorefresh.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** Pull to refresh around a GridView. */
public class PTRGridView extends PullToRefreshAdapterViewBase<GridView> {

    public PTRGridView(Context context) {
        super(context);
    }

    public PTRGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        return new GridView(context);
    }
}
