/*
 * Abstract base adapter that gives subclasses one shared drawable resource.
 */
package com.galsaza.adapter;

import android.widget.BaseAdapter;

import com.galsaza.triangle.R;

public abstract class ImageBaseAdapter extends BaseAdapter {

    protected int getGlobalImageRes() {
        return R.drawable.global_images;
    }
}
