/*
 * Binds the item_search_result_artist layout, a ConstraintLayout root with five required children.
 * The icon is held as a CircleImageView rather than a plain ImageView. Inflation and direct
 * binding both go through bind, which checks each child in turn and fails on the first one absent.
 * Every field is final and assigned once in the private constructor.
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

import com.views.view.CircleImageView;
import com.galsaza.triangle.R;

public final class ItemSearchResultArtistBinding implements ViewBinding {
    public final CircleImageView ivIcon;
    public final ImageView ivMore;
    public final ImageView ivMoreOpts;
    public final TextView tvDesc;
    public final TextView tvTitle;

    private final ConstraintLayout rootView;

    private ItemSearchResultArtistBinding(ConstraintLayout rootView, CircleImageView ivIcon, ImageView ivMore, ImageView ivMoreOpts, TextView tvDesc, TextView tvTitle) {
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

    public static ItemSearchResultArtistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSearchResultArtistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attach=false lets the parent supply layout parameters
        // while attachment stays under this method's control; with attachToParent true, parent
        // must not be null or addView fails.
        View root = inflater.inflate(R.layout.item_search_result_artist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSearchResultArtistBinding bind(View rootView) {
        int missingId;
        // The cast assumes the view under R.id.iv_icon in this layout is a CircleImageView; a
        // different type there throws ClassCastException, not the NullPointerException used for
        // absent views.
        CircleImageView iv_icon = (CircleImageView) ViewBindings.findChildViewById(rootView, R.id.iv_icon);
        if (iv_icon != null) {
            ImageView iv_more = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_more);
            if (iv_more != null) {
                ImageView iv_more_opts = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_more_opts);
                if (iv_more_opts != null) {
                    TextView tv_desc = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_desc);
                    if (tv_desc != null) {
                        TextView tv_title = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
                        if (tv_title != null) {
                            // Only reached once all five lookups have returned non-null, so no
                            // field of a constructed binding is ever null.
                            return new ItemSearchResultArtistBinding((ConstraintLayout) rootView, iv_icon, iv_more, iv_more_opts, tv_desc, tv_title);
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
        // missingId holds whichever ID failed first, in the order iv_icon, iv_more, iv_more_opts,
        // tv_desc, tv_title.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
