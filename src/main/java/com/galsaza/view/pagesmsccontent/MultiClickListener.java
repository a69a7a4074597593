package com.galsaza.view.pagesmsccontent;

import android.view.View;

/**
 * A click callback of the mini player bar that tells single taps from double taps: a tap within
 * 300 ms of the previous one is a double tap. The bar's primary click (a tap on the bar) goes
 * through this detection; its secondary click (cover, play/pause) is not used.
 */
public class MultiClickListener extends ClickActionListener {

    private static final long DOUBLE_CLICK_MS = 300;

    private long lastClickTime = 0;

    @Override
    public void onPrimaryClick(View view) {
        onClick(view);
    }

    @Override
    public void onSecondaryClick(View view) {
    }

    @Override
    public void onClick(View view) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < DOUBLE_CLICK_MS) {
            lastClickTime = 0;
            onDoubleClick(view);
        } else {
            lastClickTime = now;
            onSingleClick(view);
        }
    }

    public void onSingleClick(View view) {
    }

    public void onDoubleClick(View view) {
    }
}
