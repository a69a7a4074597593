/*
 * Holds typed references to the five child views of the item_search_result_album layout, whose
 * root is a ConstraintLayout. Both inflate overloads end in bind, which finds each child by ID and
 * builds the instance. An already inflated view can also be passed to bind directly. The fields
 * are final and set once, so a binding always points at the views found when it was bound.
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

public final class ItemSearchResultAlbumBinding implements ViewBinding {
    public final ImageView ivIcon;
    public final ImageView ivMore;
    public final ImageView ivMoreOpts;
    public final TextView tvDesc;
    public final TextView tvTitle;

    private final ConstraintLayout rootView;

    private ItemSearchResultAlbumBinding(ConstraintLayout rootView, ImageView ivIcon, ImageView ivMore, ImageView ivMoreOpts, TextView tvDesc, TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivMore = ivMore;
        this.ivMoreOpts = ivMoreOpts;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemSearchResultAlbumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSearchResultAlbumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true; attaching
        // is done by addView below, so a non-null parent is required in that case.
        View root = inflater.inflate(R.layout.item_search_result_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSearchResultAlbumBinding bind(View rootView) {
        int missingId;
        // The lookups run in a fixed order and stop at the first absent view, so only the earliest
        // missing one is reported: with both tv_desc and tv_title absent, missingId ends as
        // R.id.tv_desc.
        ImageView iv_icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_icon);
        if (iv_icon != null) {
            ImageView iv_more = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_more);
            if (iv_more != null) {
                ImageView iv_more_opts = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_more_opts);
                if (iv_more_opts != null) {
                    TextView tv_desc = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_desc);
                    if (tv_desc != null) {
                        TextView tv_title = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                        if (tv_title != null) {
                            // If the root is not a ConstraintLayout, this cast throws
                            // ClassCastException instead of the missing-view error below.
                            return new ItemSearchResultAlbumBinding((ConstraintLayout) rootView, iv_icon, iv_more, iv_more_opts, tv_desc, tv_title);
                        }
                        missingId = R.id.tv_title;
                    } else {
                        missingId = R.id.tv_desc;
                    }
                } else {
                    missingId = R.id.iv_more_opts;
                }
            } else {
                missingId = R.id.iv_more;
            }
        } else {
            missingId = R.id.iv_icon;
        }
        // The numeric ID is turned into its resource name, so the message names the absent view
        // rather than a bare integer.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
