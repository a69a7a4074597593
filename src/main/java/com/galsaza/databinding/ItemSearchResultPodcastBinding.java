/*
 * Wraps the item_search_result_podcast layout, binding only an icon and two text views under a
 * ConstraintLayout root. The inflate overloads funnel into bind. bind requires all three children
 * and throws when the first one is absent.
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

public final class ItemSearchResultPodcastBinding implements ViewBinding {
    public final ImageView ivIcon;
    public final TextView tvDesc;
    public final TextView tvTitle;

    private final ConstraintLayout rootView;

    private ItemSearchResultPodcastBinding(ConstraintLayout rootView, ImageView ivIcon, TextView tvDesc, TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemSearchResultPodcastBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSearchResultPodcastBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is never delegated to the inflater; when requested it is done afterwards by
        // addView on a parent that must be non-null.
        View root = inflater.inflate(R.layout.item_search_result_podcast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSearchResultPodcastBinding bind(View rootView) {
        int missingId;
        // Checked in the order iv_icon, tv_desc, tv_title; if iv_icon and tv_title are both
        // missing, only iv_icon is named in the exception.
        ImageView iv_icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_icon);
        if (iv_icon != null) {
            TextView tv_desc = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_desc);
            if (tv_desc != null) {
                TextView tv_title = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                if (tv_title != null) {
                    // The root cast throws ClassCastException if the inflated root is not a
                    // ConstraintLayout.
                    return new ItemSearchResultPodcastBinding((ConstraintLayout) rootView, iv_icon, tv_desc, tv_title);
                }
                missingId = R.id.tv_title;
            } else {
                missingId = R.id.tv_desc;
            }
        } else {
            missingId = R.id.iv_icon;
        }
        // Turns the failing integer ID into its resource name for the error message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
