/*
 * Binds the item_search_result_station layout: a ConstraintLayout root with an icon, two option
 * images, a description and a title. Both inflate paths produce the root view and then call bind.
 * bind resolves the five children in sequence and builds the binding only when all are present.
 * Otherwise it throws for the first absent one.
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

public final class ItemSearchResultStationBinding implements ViewBinding {
    public final ImageView ivIcon;
    public final ImageView ivMore;
    public final ImageView ivMoreOpts;
    public final TextView tvDesc;
    public final TextView tvTitle;

    private final ConstraintLayout rootView;

    private ItemSearchResultStationBinding(ConstraintLayout rootView, ImageView ivIcon, ImageView ivMore, ImageView ivMoreOpts, TextView tvDesc, TextView tvTitle) {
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

    public static ItemSearchResultStationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSearchResultStationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching; a true attachToParent is honoured by the
        // addView call, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_search_result_station, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSearchResultStationBinding bind(View rootView) {
        int missingId;
        // The lookups are ordered iv_icon, iv_more, iv_more_opts, tv_desc, tv_title; the first one
        // returning null decides missingId and the rest are never looked up.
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
                            // Casting the root to ConstraintLayout throws ClassCastException if
                            // the layout uses a different root type.
                            return new ItemSearchResultStationBinding((ConstraintLayout) rootView, iv_icon, iv_more, iv_more_opts, tv_desc, tv_title);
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
        // Reports the failing view by resource name rather than by its raw integer ID.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
