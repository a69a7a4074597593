package com.zentalia.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import app.lang.ThemeUtils;

/** The row below a music service's recent searches; a tap on it clears them (the page listens). */
public class LPMSSearchHistoryFootView extends TextView {

    public LPMSSearchHistoryFootView(Context context) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setText(ThemeUtils.getLocalizedText("search_Clear_recent_searches"));
    }
}
