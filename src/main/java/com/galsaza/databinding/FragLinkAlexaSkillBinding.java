/*
 * Binds the layout frag_link_alexa_skill, rooted at a RelativeLayout, to typed fields for a
 * button, three labels, a RelativeLayout container and an included header. bind resolves each id
 * in sequence and throws NullPointerException naming the first one that is absent. The inflate
 * methods inflate the layout, optionally add it to a parent, then delegate to bind. The header is
 * held as its own ItemNavigationBarIotBinding rather than as a plain view.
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

public final class FragLinkAlexaSkillBinding implements ViewBinding {

    private final RelativeLayout rootView;
    public final Button btnLink;
    public final TextView tvLabel1;
    public final TextView tvLabel2;
    public final TextView tvLabel3;
    public final RelativeLayout tvLayout1;
    /**
     * Holds the binding built from the vheader view, not the view itself.
     */
    public final ItemNavigationBarIotBinding vheader;

    private FragLinkAlexaSkillBinding(RelativeLayout rootView, Button btnLink, TextView tvLabel1, TextView tvLabel2, TextView tvLabel3, RelativeLayout tvLayout1, ItemNavigationBarIotBinding vheader) {
        this.rootView = rootView;
        this.btnLink = btnLink;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvLabel3 = tvLabel3;
        this.tvLayout1 = tvLayout1;
        this.vheader = vheader;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragLinkAlexaSkillBinding bind(View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btn_link;
            Button btnLink = ViewBindings.findChildViewById(rootView, id);
            if (btnLink == null) {
                break missingId;
            }

            id = R.id.tv_label1;
            TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel1 == null) {
                break missingId;
            }

            id = R.id.tv_label2;
            TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel2 == null) {
                break missingId;
            }

            id = R.id.tv_label3;
            TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel3 == null) {
                break missingId;
            }

            id = R.id.tv_layout1;
            RelativeLayout tvLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLayout1 == null) {
                break missingId;
            }

            id = R.id.vheader;
            // Found as a plain View because the typed wrapping happens in the nested bind call
            // that follows.
            View vheader = ViewBindings.findChildViewById(rootView, id);
            if (vheader == null) {
                break missingId;
            }
            // Runs only once vheader is known to be non-null. Anything this call throws leaves
            // bind unchanged, without the missing-id message below.
            ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

            // The root must be a RelativeLayout for this cast to succeed.
            return new FragLinkAlexaSkillBinding((RelativeLayout) rootView, btnLink, tvLabel1, tvLabel2, tvLabel3, tvLayout1, binding_vheader);
        }
        // Reached only through a break, so id is the first absent view. For a missing tv_label2
        // the message ends in :id/tv_label2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragLinkAlexaSkillBinding inflate(LayoutInflater inflater) {
        // A null parent means the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    public static FragLinkAlexaSkillBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated without attaching and is added to parent only on request. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.frag_link_alexa_skill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
