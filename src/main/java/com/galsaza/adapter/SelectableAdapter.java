package com.galsaza.adapter;

import android.widget.BaseAdapter;

import com.galsaza.triangle.R;

/**
 * Base list adapter with a select-mode flag, off at start, and a default icon that subclasses may
 * override.
 */
public abstract class SelectableAdapter extends BaseAdapter {
    private boolean selectMode = false;

    public boolean getSelectMode() {
        return this.selectMode;
    }

    public void setSelectMode(boolean select) {
        this.selectMode = select;
    }

    public int getIconRes() {
        return R.drawable.global_images;
    }
}
