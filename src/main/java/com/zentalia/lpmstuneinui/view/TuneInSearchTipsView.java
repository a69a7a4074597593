package com.zentalia.lpmstuneinui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.galsaza.triangle.R;

/** The search page's footer before any search: how to search. */
public class TuneInSearchTipsView extends LinearLayout {

    public TuneInSearchTipsView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_tunein_search_tips, this, true);
    }
}
