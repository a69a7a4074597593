/*
 * Holds one checked flag for a RelativeLayout row. setChecked pushes each real change down the
 * child tree and refreshes the drawable state, and onCreateDrawableState adds state_checked while
 * the flag is set, so a background selector can react to it.
 */
package com.galsaza.view.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.RelativeLayout;

/**
 * A list row that can be checked (as in a ListView's choice mode); the state goes to every
 * Checkable inside it and to the drawable state (state_checked).
 */
public class CheckableLayout extends RelativeLayout implements Checkable {
    /**
     * A single-entry state set, merged into the drawable state while checked.
     */
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    private boolean checked;

    public CheckableLayout(Context context) {
        super(context);
    }

    public CheckableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean value) {
        // Setting the same value again does nothing, so children are not walked again and the
        // drawables are not refreshed.
        if (checked != value) {
            checked = value;
            propagate(this, value);
            refreshDrawableState();
        }
    }

    /**
     * Depth-first walk: a Checkable child is set but not descended into, while a non-Checkable
     * group is searched for Checkables further down.
     */
    private static void propagate(ViewGroup group, boolean value) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(value);
            } else if (child instanceof ViewGroup) {
                propagate((ViewGroup) child, value);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved here because mergeDrawableStates writes into free space in
        // this array rather than growing it.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }
}
