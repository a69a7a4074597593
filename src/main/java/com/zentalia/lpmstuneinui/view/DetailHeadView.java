package com.zentalia.lpmstuneinui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.galsaza.triangle.R;

/** The detail page's header: artwork, name, location, follow and play, description. */
public class DetailHeadView extends LinearLayout {

    public DetailHeadView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_tunein_detail_head, this, true);
    }
}
