package com.galsaza.view.pagesmsccontent.veltabex;

import com.pulltorefresh.library.view.PTRGridView;
import com.pulltorefresh.library.view.PTRListView;

/**
 * Base of the hi-res store pages whose list can be sorted or shown as a list or a grid
 * (VeltabexSortPopup). The popup stores the chosen order or display setting and then calls
 * onSortSettingChanged, where the page shows its items again.
 */
public class FragVeltabexSortBase extends FragVeltabexBase {
    /** The page's pull-to-refresh list or grid, found by the page in initView. */
    protected PTRListView ptrListView;
    protected PTRGridView ptrGridView;

    /**
     * While set, every resume starts loadDataDelayed. A page that loads on its own (onResume or
     * update) clears it after super.onCreate.
     */
    protected boolean autoLoadEnabled = true;

    @Override
    public void onResume() {
        super.onResume();
        if (autoLoadEnabled) {
            loadDataDelayed();
        }
    }

    /** Starts the page's load; empty by default. */
    protected void loadDataDelayed() {
    }

    /**
     * Called by VeltabexSortPopup once the new choice is stored.
     *
     * @param displayChanged true when the list/grid display setting changed, false when the sort
     *                       order changed
     */
    public void onSortSettingChanged(boolean displayChanged) {
    }
}
