package com.pulltorefresh.library.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * Pull to refresh around a ListView. The list's first row (position 0) is an empty header that
 * stands for the pull-down row, so the rows of the adapter start at position 1.
 */
public class PTRListView extends PullToRefreshAdapterViewBase<ListView> {

    public PTRListView(Context context) {
        super(context);
    }

    public PTRListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        listView.addHeaderView(new FrameLayout(context), null, false);
        return listView;
    }

    public void setDivider(Drawable divider) {
        getRefreshableView().setDivider(divider);
    }
}
