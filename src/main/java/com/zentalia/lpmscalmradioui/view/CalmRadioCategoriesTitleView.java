/*
 * A vertical LinearLayout holding one full-width TextView that shows the categories title string.
 */
package com.zentalia.lpmscalmradioui.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import player.host.MediaInfoHolder;

/** The title above the categories of a relaxation radio browse page. */
public class CalmRadioCategoriesTitleView extends LinearLayout {

    public CalmRadioCategoriesTitleView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp in pixels: at density 2.0 this gives 32 px on the left, top and right, and 16 px
        // below.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding / 2);
        // The text comes from MediaInfoHolder.getResourceString rather than from the context's
        // resources.
        title.setText(MediaInfoHolder.getResourceString(R.string.calm_radio_categories));
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
