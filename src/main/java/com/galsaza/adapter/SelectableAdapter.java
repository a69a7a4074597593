package com.galsaza.adapter;

import android.widget.BaseAdapter;

import com.galsaza.triangle.R;

/**
 * Base list adapter with a select-mode flag, off at start, a scrolling flag the list's scroll
 * listener sets (and the page loaders clear), the selected row, and a default icon that subclasses
 * may override.
 */
public abstract class SelectableAdapter extends BaseAdapter {
    private boolean selectMode = false;
    private boolean scrolling = false;
    private int selectedPosition = -1;

    public boolean getSelectMode() {
        return this.selectMode;
    }

    public void setSelectMode(boolean select) {
        this.selectMode = select;
    }

    public boolean isScrolling() {
        return scrolling;
    }

    public void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public int getIconRes() {
        return R.drawable.global_images;
    }
}
