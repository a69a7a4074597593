/*
 * A plain text view heading the search history, with 12 dp padding on every side, the gray label
 * color and the localized "Recent searches" text.
 */
package com.galsaza.view.pagesmsccontent.mymusic.nas.view;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

/** The head of a media server's search history: "Recent searches". */
public class NASSearchHistoryHeaderView extends TextView {
    public NASSearchHistoryHeaderView(Context context) {
        super(context);
        // 12 dp in pixels for this screen, e.g. 24 px at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        setTextColor(ThemeColors.grayLabel);
        setText(ThemeUtils.getLocalizedText("search_Recent_searches"));
    }
}
