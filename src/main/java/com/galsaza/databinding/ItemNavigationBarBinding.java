/*
 * Exposes the views of the item_nas_navigation_bar layout as typed fields, including a back
 * container, back and more buttons, a next icon, a title and a bottom line. inflate builds the
 * layout and hands the root to bind. bind checks six child ids in a fixed order and stops at the
 * first that is missing. The root appears in two places: as rootView and as vheader.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.TitleTextView;

public final class ItemNavigationBarBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * The child found under rl_back. It is not the root, even though a local variable with a
     * similar name holds the root inside bind.
     */
    public final RelativeLayout rlBack;

    public final Button vback;

    public final View vheadBtmLine;

    /**
     * The root view itself, stored again in rootView. It is not a child lookup.
     */
    public final RelativeLayout vheader;

    public final RelativeLayout vheaderBodyLayout;

    public final Button vmore;

    public final ImageView vnext;

    public final TitleTextView vtitle;

    private ItemNavigationBarBinding(RelativeLayout rootView2, RelativeLayout rlBack, Button vback, View vheadBtmLine, RelativeLayout vheader, RelativeLayout vheaderBodyLayout, Button vmore, ImageView vnext, TitleTextView vtitle) {
        this.rootView = rootView2;
        this.rlBack = rlBack;
        this.vback = vback;
        this.vheadBtmLine = vheadBtmLine;
        this.vheader = vheader;
        this.vheaderBodyLayout = vheaderBodyLayout;
        this.vmore = vmore;
        this.vnext = vnext;
        this.vtitle = vtitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Lookups run in this order: rl_back, vback, vhead_btm_line, vheader_body_layout, vmore,
     * vnext, vtitle. id is updated before each lookup so the exception names the missing one.
     * Example: if vmore is absent, the first four lookups succeed and the message names vmore's
     * id.
     */
    public static ItemNavigationBarBinding bind(View view) {
        int id = R.id.rl_back;
        RelativeLayout rlBack2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_back);
        if (rlBack2 != null) {
            id = R.id.vback;
            Button vback = (Button) ViewBindings.findChildViewById(view, R.id.vback);
            if (vback != null) {
                id = R.id.vhead_btm_line;
                View vheadBtmLine = ViewBindings.findChildViewById(view, R.id.vhead_btm_line);
                if (vheadBtmLine != null) {
                    // The root is cast only after three children have been found. A root that is
                    // not a RelativeLayout and also lacks one of those children therefore reports
                    // the missing id, not a ClassCastException.
                    RelativeLayout vheader = (RelativeLayout) view;
                    RelativeLayout rlBack3 = (RelativeLayout) view;
                    id = R.id.vheader_body_layout;
                    RelativeLayout vheaderBodyLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.vheader_body_layout);
                    if (vheaderBodyLayout != null) {
                        id = R.id.vmore;
                        Button vmore = (Button) ViewBindings.findChildViewById(view, R.id.vmore);
                        if (vmore != null) {
                            id = R.id.vnext;
                            ImageView vnext = (ImageView) ViewBindings.findChildViewById(view, R.id.vnext);
                            if (vnext != null) {
                                id = R.id.vtitle;
                                TitleTextView vtitle = (TitleTextView) ViewBindings.findChildViewById(view, R.id.vtitle);
                                if (vtitle != null) {
                                    // rlBack3, which is the root, fills the rootView slot, while
                                    // rlBack2, the child found under rl_back, fills the rlBack
                                    // field.
                                    return new ItemNavigationBarBinding(rlBack3, rlBack2, vback, vheadBtmLine, vheader, vheaderBodyLayout, vmore, vnext, vtitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemNavigationBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false during inflation. The root is added to parent afterwards when
     * requested, so a true flag needs a non-null parent.
     */
    public static ItemNavigationBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_navigation_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
