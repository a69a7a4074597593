/*
 * Binds the item_select_security layout: a RelativeLayout root with a RadioButton, a nested
 * RelativeLayout relayout1 and a label. The inflate overloads inflate and then delegate to bind.
 * bind returns a binding only when all three children exist.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemSelectSecurityBinding implements ViewBinding {
    public final RadioButton rbSelect;
    public final RelativeLayout relayout1;
    private final RelativeLayout rootView;
    public final TextView tvLabel1;

    private ItemSelectSecurityBinding(RelativeLayout rootView, RadioButton rbSelect, RelativeLayout relayout1, TextView tvLabel1) {
        this.rootView = rootView;
        this.rbSelect = rbSelect;
        this.relayout1 = relayout1;
        this.tvLabel1 = tvLabel1;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemSelectSecurityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSelectSecurityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is done separately by addView, so a null parent works only with
        // attachToParent false.
        View root = inflater.inflate(R.layout.item_select_security, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSelectSecurityBinding bind(View rootView) {
        int missingId;
        // rb_select must be a RadioButton; another view type under that ID throws
        // ClassCastException instead of being reported as missing.
        RadioButton rb_select = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.rb_select);
        if (rb_select != null) {
            // Checked after rb_select and before tv_label_1; the first null in this order is the
            // one reported.
            RelativeLayout relayout_1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.relayout_1);
            if (relayout_1 != null) {
                TextView tv_label_1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_label_1);
                if (tv_label_1 != null) {
                    // The root cast throws ClassCastException if the layout's root is not a
                    // RelativeLayout.
                    return new ItemSelectSecurityBinding((RelativeLayout) rootView, rb_select, relayout_1, tv_label_1);
                }
                missingId = R.id.tv_label_1;
            } else {
                missingId = R.id.relayout_1;
            }
        } else {
            missingId = R.id.rb_select;
        }
        // Names the missing view by its resource name.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
