/*
 * Footer for the search page when a search finds nothing: a vertical LinearLayout holding the
 * inflated no-message layout.
 */
package com.zentalia.lpmstuneinui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.galsaza.triangle.R;

/** The search page's footer when a search found nothing. */
public class TuneInNoMessageView extends LinearLayout {

    public TuneInNoMessageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // With attachToRoot true, the inflated views become this layout's children.
        LayoutInflater.from(context).inflate(R.layout.view_tunein_no_message, this, true);
    }
}
