/*
 * Gives typed access to the icon, two option images and two text views of the
 * item_search_result_song layout under a ConstraintLayout root. Callers get a binding from
 * inflate, or from bind with a view they inflated themselves. Either way, bind confirms every
 * child exists before the constructor runs. Fields never change after construction.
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

public final class ItemSearchResultSongBinding implements ViewBinding {
    public final ImageView ivIcon;
    public final ImageView ivMore;
    public final ImageView ivMoreOpts;
    public final TextView tvDesc;
    public final TextView tvTitle;

    private final ConstraintLayout rootView;

    private ItemSearchResultSongBinding(ConstraintLayout rootView, ImageView ivIcon, ImageView ivMore, ImageView ivMoreOpts, TextView tvDesc, TextView tvTitle) {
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

    public static ItemSearchResultSongBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSearchResultSongBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater; the root is added to parent separately, so
        // parent may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.item_search_result_song, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSearchResultSongBinding bind(View rootView) {
        int missingId;
        // Each nested check runs only if the earlier ones succeeded; the else branches record
        // which ID was absent, so a layout missing iv_more and tv_title reports iv_more.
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
                            // The root is cast to ConstraintLayout here, which throws
                            // ClassCastException if the layout's root is of another type.
                            return new ItemSearchResultSongBinding((ConstraintLayout) rootView, iv_icon, iv_more, iv_more_opts, tv_desc, tv_title);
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
        // The resource name, not the integer, goes into the message so the absent view can be
        // identified.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
