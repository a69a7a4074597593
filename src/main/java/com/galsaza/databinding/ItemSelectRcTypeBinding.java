/*
 * Binds the item_select_rc_type layout, a LinearLayout root with an icon and two text views. The
 * root doubles as the llType field, so llType and getRoot refer to the same view. Both inflate
 * overloads reach bind, which checks the children and throws on the first absent one.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemSelectRcTypeBinding implements ViewBinding {
    public final ImageView ivCheckIcon;
    public final LinearLayout llType;
    private final LinearLayout rootView;
    public final TextView tvSubtitle;
    public final TextView tvTitle;

    private ItemSelectRcTypeBinding(LinearLayout rootView, ImageView ivCheckIcon, LinearLayout llType, TextView tvSubtitle, TextView tvTitle) {
        this.rootView = rootView;
        this.ivCheckIcon = ivCheckIcon;
        this.llType = llType;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemSelectRcTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSelectRcTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is handled by addView, not the inflater, and needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_select_rc_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSelectRcTypeBinding bind(View rootView) {
        int missingId;
        ImageView iv_check_icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_check_icon);
        // iv_check_icon is looked up first, and the root is cast to LinearLayout only after it is
        // found. A non-LinearLayout root with the icon present throws ClassCastException, while a
        // missing icon still gives the NullPointerException below.
        if (iv_check_icon != null) {
            // The root layout itself is the ll_type view
            LinearLayout ll_type = (LinearLayout) rootView;
            TextView tv_subtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_subtitle);
            if (tv_subtitle != null) {
                TextView tv_title = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                if (tv_title != null) {
                    // ll_type is passed both as root and as llType, so changes made through either
                    // field affect the same view.
                    return new ItemSelectRcTypeBinding(ll_type, iv_check_icon, ll_type, tv_subtitle, tv_title);
                }
                missingId = R.id.tv_title;
            } else {
                missingId = R.id.tv_subtitle;
            }
        } else {
            missingId = R.id.iv_check_icon;
        }
        // The failing ID is reported by its resource name, checked in the order iv_check_icon,
        // tv_subtitle, tv_title.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
