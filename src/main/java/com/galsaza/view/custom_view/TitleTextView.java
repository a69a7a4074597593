/*
 * TextView whose setText override checks the customTitleText feature flag.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.settings.FeatureFlags;

public class TitleTextView extends TextView {
    public TitleTextView(Context context) {
        super(context);
    }

    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TitleTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Passes the text and buffer type to TextView unchanged whether the flag is on or off, so
     * titles show exactly as given.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (FeatureFlags.customTitleText) {
            super.setText(text, type);
        } else {
            super.setText(text, type);
        }
    }
}
