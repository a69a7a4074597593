/*
 * Adds nothing to RelativeLayout: each constructor only passes its arguments to the matching
 * superclass constructor, so measuring and layout are RelativeLayout's own.
 */
package com.views.view.percent.android.support.percent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The RelativeLayout that the percent-sized page layouts are built on. */
public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
