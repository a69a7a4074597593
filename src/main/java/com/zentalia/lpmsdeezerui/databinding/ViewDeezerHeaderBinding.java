/*
 * Binds the header layout, a RelativeLayout root holding a title text and two image views, to
 * typed fields. bind looks up each child by id in a fixed order and throws a NullPointerException
 * naming the first one it cannot find. The inflate overloads inflate the layout and hand the new
 * view to bind, so both paths check the same children.
 */
package com.zentalia.lpmsdeezerui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ViewDeezerHeaderBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView deezerHeadTitle;
    public final ImageView deezerHeaderBack;
    public final ImageView deezerMoreBtn;

    private ViewDeezerHeaderBinding(RelativeLayout relativeLayout, TextView textView, ImageView imageView, ImageView imageView2) {
        this.rootView = relativeLayout;
        this.deezerHeadTitle = textView;
        this.deezerHeaderBack = imageView;
        this.deezerMoreBtn = imageView2;
    }

    /**
     * id is reassigned before each lookup, so the exception names the child that failed. For
     * example, if the title and back views are found but the more button is not, id still holds
     * deezer_more_btn when the throw is reached.
     */
    public static ViewDeezerHeaderBinding bind(View view) {
        int id = R.id.deezer_head_title;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.deezer_header_back;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.deezer_more_btn;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    // The cast assumes the layout root is a RelativeLayout, and getRoot returns
                    // this root.
                    return new ViewDeezerHeaderBinding((RelativeLayout) view, textView, imageView, imageView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ViewDeezerHeaderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is always inflated detached and added by hand only when z is true, so a true z
     * needs a non-null viewGroup.
     */
    public static ViewDeezerHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.view_deezer_header, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
