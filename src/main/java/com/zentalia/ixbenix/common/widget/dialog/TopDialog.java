package com.zentalia.ixbenix.common.widget.dialog;

import android.content.Context;
import android.view.Gravity;

import androidx.viewbinding.ViewBinding;

/** A common-page dialog across the top of the screen. */
public abstract class TopDialog<VB extends ViewBinding> extends XDialog<VB> {

    public TopDialog(Context context) {
        super(context);
    }

    @Override
    protected int gravity() {
        return Gravity.TOP;
    }
}
