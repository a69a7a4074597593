package com.zentalia.ixbenix.common.widget.dialog;

import android.content.Context;
import android.view.Gravity;

import androidx.viewbinding.ViewBinding;

/** A common-page dialog in the middle of the screen, four fifths of its width. */
public abstract class CenterDialog<VB extends ViewBinding> extends XDialog<VB> {

    public CenterDialog(Context context) {
        super(context);
    }

    @Override
    protected int gravity() {
        return Gravity.CENTER;
    }

    @Override
    protected float widthRatio() {
        return 0.8f;
    }
}
