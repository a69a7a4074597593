package com.galsaza.view.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose children take no touches while it is disabled (the touches stop here);
 * enabled, it behaves like a plain RelativeLayout.
 */
public class NoClickRelativeLayout extends RelativeLayout {

    public NoClickRelativeLayout(Context context) {
        super(context);
    }

    public NoClickRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoClickRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !isEnabled() || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !isEnabled() || super.onTouchEvent(event);
    }
}
