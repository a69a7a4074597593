package com.galsaza.adapter;

import android.widget.BaseAdapter;

/** The base of the app's list-view adapters (music-service result lists, radio lists). */
public abstract class BaseListAdapter extends BaseAdapter {
}
