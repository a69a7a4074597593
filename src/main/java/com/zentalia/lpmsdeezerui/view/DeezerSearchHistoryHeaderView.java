/*
 * Inflates its binding layout into itself, then adds a new TextView holding the recent-searches
 * string to that layout's root.
 */
package com.zentalia.lpmsdeezerui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;
import com.zentalia.lpmsdeezerui.databinding.ViewDeezerSearchHistoryBinding;

/** The title above the Deezer search history ("Recent searches"). */
public class DeezerSearchHistoryHeaderView extends FrameLayout {

    public DeezerSearchHistoryHeaderView(Context context) {
        super(context);
        FrameLayout root = ViewDeezerSearchHistoryBinding.inflate(LayoutInflater.from(context), this, true).getRoot();
        TextView title = new TextView(context);
        title.setText(context.getString(R.string.search_Recent_searches));
        // The title is added after the inflated children, so in the FrameLayout root it is drawn
        // on top of them.
        root.addView(title);
    }
}
