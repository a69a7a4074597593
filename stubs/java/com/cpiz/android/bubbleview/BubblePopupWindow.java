// Stand-in for BubbleView 1.0.x (com.cpiz.android.bubbleview) BubblePopupWindow, written from the
// app's calls: a popup holding a bubble view, shown next to an anchor with the arrow pointing at
// it, optionally dismissing itself after a delay.
package com.cpiz.android.bubbleview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BubblePopupWindow extends PopupWindow {
    private final BubbleTextView bubbleView;
    private long cancelDelayMs;
    private final Runnable dismissRunnable = this::dismiss;

    public BubblePopupWindow(View contentView, BubbleTextView bubbleView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.bubbleView = bubbleView;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(false);
    }

    /** Dismisses the popup delayMs after each show; 0 keeps it up. */
    public void setCancelOnLater(long delayMs) {
        cancelDelayMs = delayMs;
    }

    /** Shows the bubble beside anchor as pos says, shifted by marginH/marginV pixels. */
    public void showArrowTo(View anchor, RelativePos pos, int marginH, int marginV) {
        if (bubbleView != null) {
            // This stub only sets which side the arrow is on, and the x and y worked out below are
            // not kept inside the screen, unlike BubbleView, whose showArrowTo also aims the arrow
            // at the anchor and fits the bubble within the screen.
            bubbleView.setArrowDirection(pos.arrowDirection());
        }
        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int[] loc = new int[2];
        anchor.getLocationInWindow(loc);
        int ax = loc[0], ay = loc[1], aw = anchor.getWidth(), ah = anchor.getHeight();
        int x;
        switch (pos.getHorizontalRelate()) {
            case RelativePos.TO_LEFT: x = ax - w - marginH; break;
            case RelativePos.TO_RIGHT: x = ax + aw + marginH; break;
            case RelativePos.ALIGN_LEFT: x = ax + marginH; break;
            case RelativePos.ALIGN_RIGHT: x = ax + aw - w - marginH; break;
            default: x = ax + (aw - w) / 2 + marginH; break;
        }
        int y;
        switch (pos.getVerticalRelate()) {
            case RelativePos.ABOVE: y = ay - h - marginV; break;
            case RelativePos.BELOW: y = ay + ah + marginV; break;
            case RelativePos.ALIGN_TOP: y = ay + marginV; break;
            case RelativePos.ALIGN_BOTTOM: y = ay + ah - h - marginV; break;
            default: y = ay + (ah - h) / 2 + marginV; break;
        }
        if (isShowing()) {
            update(x, y, w, h);
        } else {
            showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        }
        content.removeCallbacks(dismissRunnable);
        if (cancelDelayMs > 0) {
            content.postDelayed(dismissRunnable, cancelDelayMs);
        }
    }

    @Override
    public void dismiss() {
        getContentView().removeCallbacks(dismissRunnable);
        super.dismiss();
    }
}
