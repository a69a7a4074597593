/*
 * Inflates its binding layout into itself and puts the clear-recent-searches text on the binding's
 * itemDeezerRevealSeeDiscography view.
 */
package com.zentalia.lpmsdeezerui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.galsaza.triangle.R;
import com.zentalia.lpmsdeezerui.databinding.ViewDeezerSearchHistoryFootBinding;

/** The button below the Deezer search history that clears it. */
public class DeezerSearchHistoryFootView extends FrameLayout {

    public DeezerSearchHistoryFootView(Context context) {
        super(context);
        // With attach set to true the inflated layout becomes this view's child, so no addView
        // call follows.
        ViewDeezerSearchHistoryFootBinding binding = ViewDeezerSearchHistoryFootBinding.inflate(LayoutInflater.from(context), this, true);
        binding.itemDeezerRevealSeeDiscography.setText(context.getString(R.string.search_Clear_recent_searches));
    }
}
