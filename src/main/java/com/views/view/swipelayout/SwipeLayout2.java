package com.views.view.swipelayout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashSet;
import java.util.Set;

/**
 * Base adapter for rows holding a {@link SwipeLayout} (found by getSwipeViewId): rows are made by
 * createView and filled by bindView; opening one row closes the others, and
 * {@link #closeAllItems()} closes them all.
 */
public abstract class SwipeLayout2 extends BaseAdapter {
    private final Set<SwipeLayout> shown = new HashSet<>();
    private final SwipeListener singleOpen = new SwipeListener() {
        @Override
        public void onStartOpen(SwipeLayout layout) {
            for (SwipeLayout other : shown) {
                if (other != layout && other.getOpenStatus() != SwipeLayout.Status.Close) {
                    other.close();
                }
            }
        }
    };

    public abstract int getSwipeViewId(int position);

    public abstract View createView(int position, ViewGroup parent);

    public abstract void bindView(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = createView(position, parent);
        }
        View found = v.findViewById(getSwipeViewId(position));
        if (found instanceof SwipeLayout) {
            SwipeLayout swipe = (SwipeLayout) found;
            swipe.close(false);
            swipe.removeAllSwipeListener();
            swipe.addSwipeListener(singleOpen);
            shown.add(swipe);
        }
        bindView(position, v);
        return v;
    }

    /** True while any row is open or opening. */
    public boolean hasOpenItem() {
        for (SwipeLayout layout : shown) {
            if (layout.getOpenStatus() != SwipeLayout.Status.Close) {
                return true;
            }
        }
        return false;
    }

    public void closeAllItems() {
        for (SwipeLayout layout : shown) {
            layout.close();
        }
    }
}
