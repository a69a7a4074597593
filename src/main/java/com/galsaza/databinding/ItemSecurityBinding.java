/*
 * Binds the item_security layout, a ConstraintLayout root holding an ImageView rbSelect and a
 * TextView tvContent. inflate creates the view and hands it to bind. bind throws if either child
 * is missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemSecurityBinding implements ViewBinding {
    public final ImageView rbSelect;
    public final TextView tvContent;

    private final ConstraintLayout rootView;

    private ItemSecurityBinding(ConstraintLayout rootView, ImageView rbSelect, TextView tvContent) {
        this.rootView = rootView;
        this.rbSelect = rbSelect;
        this.tvContent = tvContent;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemSecurityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSecurityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is attached afterwards by addView only when requested, so attachToParent true
        // with a null parent fails.
        View root = inflater.inflate(R.layout.item_security, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSecurityBinding bind(View rootView) {
        int missingId;
        // rb_select is checked before tv_content; if both are absent, only rb_select is named.
        ImageView rb_select = (ImageView) ViewBindings.findChildViewById(rootView, R.id.rb_select);
        if (rb_select != null) {
            TextView tv_content = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_content);
            if (tv_content != null) {
                // Casting the root throws ClassCastException if it is not a ConstraintLayout.
                return new ItemSecurityBinding((ConstraintLayout) rootView, rb_select, tv_content);
            }
            missingId = R.id.tv_content;
        } else {
            missingId = R.id.rb_select;
        }
        // Uses the resource name of the missing ID in the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
