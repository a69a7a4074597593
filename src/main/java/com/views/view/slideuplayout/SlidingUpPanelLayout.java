/*
 * Stacks a content child and a panel child; the panel's position comes from slideOffset (0
 * collapsed, 1 expanded) through topFor. Dragging goes through ViewDragHelper: DragCallback clamps
 * the panel between its two ends, turns each new top back into slideOffset for the listener, and
 * settles the panel at an end on release. expandPanel and collapsePanel either start a smooth
 * slide, which computeScroll advances frame by frame, or jump through setOffset. updateEnds sends
 * the expanded and collapsed callbacks once each time an end is reached, after a jump, when a drag
 * or settle goes idle, and on the first layout.
 */
package com.views.view.slideuplayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Two children: the main content (first) and a panel (second) that sits at the bottom showing
 * only its panel height while collapsed and covers the whole layout when expanded. The panel can
 * be dragged up and down while the layout is enabled, or moved with {@link #expandPanel()} /
 * {@link #collapsePanel()}; the {@link PanelSlideListener} follows it.
 */
public class SlidingUpPanelLayout extends ViewGroup {
    /** Callbacks of the panel's movement; override the ones needed. */
    public static class PanelSlideListener {
        /** slideOffset: 0 collapsed .. 1 expanded. */
        public void onPanelSlide(View panel, float slideOffset) {
        }

        public void onPanelCollapsed(View panel) {
        }

        public void onPanelExpanded(View panel) {
        }
    }

    /**
     * Created in the constructor with this layout as parent; it moves the panel child and reports
     * each move to DragCallback.
     */
    private final ViewDragHelper dragHelper;
    /**
     * Defaults to 68dp converted to pixels; setPanelHeight clamps negative values to 0.
     */
    private int panelHeight;
    private float slideOffset;
    private boolean expanded;
    private PanelSlideListener listener;
    /**
     * Cleared on the first layout that has a panel, so the end callbacks for the starting offset
     * are sent once.
     */
    private boolean firstLayout = true;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        panelHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 68, getResources().getDisplayMetrics());
        // Sensitivity 1f is the helper's normal touch slop.
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    public void setPanelSlideListener(PanelSlideListener l) {
        listener = l;
    }

    /** How much of the panel shows while collapsed, in pixels. */
    public void setPanelHeight(int height) {
        panelHeight = Math.max(0, height);
        requestLayout();
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public float getSlideOffset() {
        return slideOffset;
    }

    /**
     * Returns null with fewer than two children, and every caller that moves the panel returns
     * early on null.
     */
    private View panel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    /** Panel top for an offset: height - panelHeight at 0, 0 at 1. */
    private int topFor(float offset) {
        // Example: layout height 1000 and panelHeight 100 give range 900, so offset 0 puts the top
        // at 900, 0.5 at 450 and 1 at 0.
        int range = getHeight() - panelHeight;
        return (int) (range - offset * range);
    }

    public void expandPanel() {
        moveTo(1f);
    }

    public void collapsePanel() {
        moveTo(0f);
    }

    private void moveTo(float offset) {
        View panel = panel();
        if (panel == null) {
            return;
        }
        if (getHeight() == 0 || !ViewCompat.isLaidOut(this)) {
            // Not laid out yet: take the end state at once.
            setOffset(offset, panel);
            return;
        }
        // Returns false when the panel is already at the target top; the else branch then still
        // sends the slide and end callbacks.
        if (dragHelper.smoothSlideViewTo(panel, panel.getLeft(), topFor(offset))) {
            // Starts the frames in which computeScroll calls continueSettling, and each step
            // reaches onViewPositionChanged.
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            setOffset(offset, panel);
        }
    }

    private void setOffset(float offset, View panel) {
        slideOffset = offset;
        // With height 0, topFor would return -panelHeight, so the panel is not moved; onLayout
        // places it from slideOffset later.
        if (getHeight() > 0) {
            panel.offsetTopAndBottom(topFor(offset) - panel.getTop());
        }
        if (listener != null) {
            listener.onPanelSlide(panel, offset);
        }
        updateEnds(panel);
    }

    private void updateEnds(View panel) {
        // Only a change of expanded sends a callback, so repeated calls at the same end stay
        // quiet.
        if (slideOffset >= 1f && !expanded) {
            expanded = true;
            if (listener != null) {
                listener.onPanelExpanded(panel);
            }
        } else if (slideOffset <= 0f && expanded) {
            expanded = false;
            if (listener != null) {
                listener.onPanelCollapsed(panel);
            }
        }
    }

    @Override
    public void computeScroll() {
        // True means the settle has not reached its target yet, so one more animation frame is
        // requested.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The content stops above the collapsed panel strip, while the panel is measured full
            // height so that it covers everything when expanded; Math.max keeps the spec
            // non-negative when the layout is shorter than panelHeight.
            int childHeight = i == 0 ? height - panelHeight : height;
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The panel's top is recomputed from slideOffset on every layout, so a resize keeps
            // the same fraction open.
            int top = i == 1 ? topFor(slideOffset) : 0;
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        if (firstLayout && panel() != null) {
            firstLayout = false;
            updateEnds(panel());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            // Any drag in progress is dropped once the layout is disabled.
            dragHelper.cancel();
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return super.onTouchEvent(ev);
        }
        dragHelper.processTouchEvent(ev);
        View panel = panel();
        // Returning false for a touch outside the panel lets that gesture go to the views behind
        // it.
        return panel != null && dragHelper.isViewUnder(panel, (int) ev.getX(), (int) ev.getY());
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == panel();
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // Example with range 900: a requested top of -40 becomes 0 and 950 becomes 900.
            return Math.max(topFor(1f), Math.min(topFor(0f), top));
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            // A positive range lets the helper treat vertical moves on the panel as drags even
            // when the panel has clickable children.
            return getHeight() - panelHeight;
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            int range = getHeight() - panelHeight;
            // Example: top 450 with range 900 gives (900 - 450) / 900 = 0.5; a non-positive range
            // yields 0 and avoids dividing by zero.
            slideOffset = range <= 0 ? 0f : (float) (topFor(0f) - top) / range;
            if (listener != null) {
                listener.onPanelSlide(changedView, slideOffset);
            }
            invalidate();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            // An upward fling (negative yvel) expands, any downward fling collapses, and a release
            // with no velocity expands only past halfway, so offset 0.6 settles at 1 and 0.4 at 0.
            float target = yvel < 0 || (yvel == 0 && slideOffset > 0.5f) ? 1f : 0f;
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), topFor(target));
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE && panel() != null) {
                // The end callbacks wait until the panel comes to rest, so passing through an end
                // during a drag sends none.
                updateEnds(panel());
            }
        }
    }
}
