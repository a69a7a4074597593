/*
 * A padded title row whose text comes from the localized search strings.
 */
package com.zentalia.view;

import android.content.Context;
import android.widget.TextView;

import app.lang.ThemeUtils;

/** The title row above a music service's recent searches. */
public class LPMSSearchHistoryHeaderView extends TextView {

    public LPMSSearchHistoryHeaderView(Context context) {
        super(context);
        // 16 dp in pixels: density 2.0 gives 32 px, with a bottom of 16 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad / 2);
        setText(ThemeUtils.getLocalizedText("search_Recent_searches"));
    }
}
