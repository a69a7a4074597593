/*
 * Holds typed references to the four required children of the frag_bt_smart_hub_tips layout: a
 * Button and three TextViews under a RelativeLayout root. The inflate overloads create the layout
 * and pass it to bind. bind checks each child and then calls the private constructor, throwing
 * with the first missing ID otherwise.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragBtSmartHubTipsBinding implements ViewBinding {
    public final Button btnNext;
    private final RelativeLayout rootView;
    public final TextView tvLearnMore;
    public final TextView tvTips;
    public final TextView tvTitle;

    private FragBtSmartHubTipsBinding(RelativeLayout relativeLayout, Button button, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = relativeLayout;
        this.btnNext = button;
        this.tvLearnMore = textView;
        this.tvTips = textView2;
        this.tvTitle = textView3;
    }

    /**
     * i is set before each of the four lookups, so a missing tv_tips leaves i as R.id.tv_tips, and
     * tv_title is never looked up. The final cast requires the root to be a RelativeLayout.
     */
    public static FragBtSmartHubTipsBinding bind(View view) {
        int i = R.id.btn_next;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btn_next);
        if (button != null) {
            i = R.id.tv_learnMore;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_learnMore);
            if (textView != null) {
                i = R.id.tv_tips;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_tips);
                if (textView2 != null) {
                    i = R.id.tv_title;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                    if (textView3 != null) {
                        return new FragBtSmartHubTipsBinding((RelativeLayout) view, button, textView, textView2, textView3);
                    }
                }
            }
        }
        // Reached only when a child was not found. It converts that ID to its resource name for
        // the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragBtSmartHubTipsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragBtSmartHubTipsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent only supplies layout params here. The view is added to it below, and only
        // when z is true, which then needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.frag_bt_smart_hub_tips, viewGroup, false);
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
