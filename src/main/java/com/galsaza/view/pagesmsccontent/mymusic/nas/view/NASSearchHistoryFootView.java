package com.galsaza.view.pagesmsccontent.mymusic.nas.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.galsaza.databinding.LayoutIndexSearchHistoryFooterBinding;

import app.lang.ThemeUtils;

/** The foot of a media server's search history: "Remove all history" (the page clears it on click). */
public class NASSearchHistoryFootView extends FrameLayout {
    public NASSearchHistoryFootView(Context context) {
        super(context);
        LayoutIndexSearchHistoryFooterBinding ui =
                LayoutIndexSearchHistoryFooterBinding.inflate(LayoutInflater.from(context), this, true);
        ui.clearAllHistory.setText(ThemeUtils.getLocalizedText("search_Remove_all_history"));
    }
}
