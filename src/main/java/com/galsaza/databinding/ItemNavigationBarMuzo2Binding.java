/*
 * Exposes the views of the item_nas_navigation_bar_muzo2 layout as typed fields. It has the same
 * back, more, line, body and title children as the plain navigation bar, plus an extra ivmore
 * icon. inflate creates the tree and passes it to bind. bind checks seven child ids in order and
 * throws on the first that is missing. rootView and vheader both hold the root.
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

public final class ItemNavigationBarMuzo2Binding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView ivmore;

    public final RelativeLayout rlBack;

    public final Button vback;

    /**
     * A child of plain View type, so bind assigns it without a cast and any view class is accepted
     * under that id.
     */
    public final View vheadBtmLine;

    /**
     * The root view itself, the same reference as rootView.
     */
    public final RelativeLayout vheader;

    public final RelativeLayout vheaderBodyLayout;

    public final Button vmore;

    public final TitleTextView vtitle;

    private ItemNavigationBarMuzo2Binding(RelativeLayout rootView2, ImageView ivmore, RelativeLayout rlBack, Button vback, View vheadBtmLine, RelativeLayout vheader, RelativeLayout vheaderBodyLayout, Button vmore, TitleTextView vtitle) {
        this.rootView = rootView2;
        this.ivmore = ivmore;
        this.rlBack = rlBack;
        this.vback = vback;
        this.vheadBtmLine = vheadBtmLine;
        this.vheader = vheader;
        this.vheaderBodyLayout = vheaderBodyLayout;
        this.vmore = vmore;
        this.vtitle = vtitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Lookup order is ivmore, rl_back, vback, vhead_btm_line, vheader_body_layout, vmore, vtitle,
     * with id updated before each step. Example: if vheader_body_layout is missing, four lookups
     * succeed and the exception names vheader_body_layout's id.
     */
    public static ItemNavigationBarMuzo2Binding bind(View view) {
        // Holds the root once it has passed the RelativeLayout cast. It is assigned only on the
        // path that continues to the constructor.
        View rootView2;
        int id = R.id.ivmore;
        ImageView ivmore = (ImageView) ViewBindings.findChildViewById(view, R.id.ivmore);
        if (ivmore != null) {
            id = R.id.rl_back;
            RelativeLayout rlBack = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_back);
            if (rlBack != null) {
                id = R.id.vback;
                Button vback = (Button) ViewBindings.findChildViewById(view, R.id.vback);
                if (vback != null) {
                    id = R.id.vhead_btm_line;
                    View vheadBtmLine = ViewBindings.findChildViewById(view, R.id.vhead_btm_line);
                    if (vheadBtmLine != null) {
                        // The cast to RelativeLayout happens here, after four children are found,
                        // so a wrong root type with all four present fails with ClassCastException
                        // at this point.
                        rootView2 = (RelativeLayout) view;
                        RelativeLayout vheader = (RelativeLayout) view;
                        id = R.id.vheader_body_layout;
                        RelativeLayout vheaderBodyLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.vheader_body_layout);
                        if (vheaderBodyLayout != null) {
                            id = R.id.vmore;
                            Button vmore = (Button) ViewBindings.findChildViewById(view, R.id.vmore);
                            if (vmore != null) {
                                id = R.id.vtitle;
                                TitleTextView vtitle = (TitleTextView) ViewBindings.findChildViewById(view, R.id.vtitle);
                                if (vtitle != null) {
                                    // rootView2 was already cast once, so the repeated cast here
                                    // cannot fail.
                                    return new ItemNavigationBarMuzo2Binding((RelativeLayout) rootView2, ivmore, rlBack, vback, vheadBtmLine, vheader, vheaderBodyLayout, vmore, vtitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemNavigationBarMuzo2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and then attaches manually on request. A true
     * attachToParent therefore requires a non-null parent.
     */
    public static ItemNavigationBarMuzo2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_navigation_bar_muzo2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
