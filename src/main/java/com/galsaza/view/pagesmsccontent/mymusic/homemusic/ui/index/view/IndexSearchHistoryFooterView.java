package com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.galsaza.databinding.LayoutIndexSearchHistoryFooterBinding;

import app.lang.ThemeUtils;

/** The foot of the index search history: "Remove all history"; a click on it clears the history. */
public class IndexSearchHistoryFooterView extends FrameLayout {
    public IndexSearchHistoryFooterView(Context context) {
        super(context);
        LayoutIndexSearchHistoryFooterBinding ui =
                LayoutIndexSearchHistoryFooterBinding.inflate(LayoutInflater.from(context), this, true);
        ui.clearAllHistory.setText(ThemeUtils.getLocalizedText("search_Remove_all_history"));
    }
}
