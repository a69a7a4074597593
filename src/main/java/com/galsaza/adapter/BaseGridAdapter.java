package com.galsaza.adapter;

import android.widget.BaseAdapter;

/** The base of the app's grid-view adapters (music-service cover grids). */
public abstract class BaseGridAdapter extends BaseAdapter {
}
