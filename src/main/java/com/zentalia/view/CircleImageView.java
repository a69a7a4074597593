package com.zentalia.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round cover image of the music service lists: the shared round image view under the name
 * these layouts use.
 */
public class CircleImageView extends com.views.view.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
