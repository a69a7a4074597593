/*
 * Binds frag_link_alexa_skill_success, a RelativeLayout-rooted layout, to typed fields: a button,
 * an icon, two labels, two containers of different types and an included header wrapped as
 * ItemNavigationBarIotBinding. It uses the same ids btn_link, tv_label1, tv_label2, tv_layout1 and
 * vheader as the plain Alexa skill binding, and adds iv_icon and tv_layout2. Control runs from
 * inflate to bind, which checks every id in order. bind then either constructs the binding or
 * throws, naming the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragLinkAlexaSkillSuccessBinding implements ViewBinding {

    private final RelativeLayout rootView;
    public final Button btnLink;
    public final ImageView ivIcon;
    public final TextView tvLabel1;
    public final TextView tvLabel2;
    public final RelativeLayout tvLayout1;
    /**
     * A LinearLayout, while tvLayout1 above is a RelativeLayout. Changing either tag in the layout
     * means changing its field, constructor parameter and lookup type together.
     */
    public final LinearLayout tvLayout2;
    public final ItemNavigationBarIotBinding vheader;

    private FragLinkAlexaSkillSuccessBinding(RelativeLayout rootView, Button btnLink, ImageView ivIcon, TextView tvLabel1, TextView tvLabel2, RelativeLayout tvLayout1, LinearLayout tvLayout2, ItemNavigationBarIotBinding vheader) {
        this.rootView = rootView;
        this.btnLink = btnLink;
        this.ivIcon = ivIcon;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvLayout1 = tvLayout1;
        this.tvLayout2 = tvLayout2;
        this.vheader = vheader;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragLinkAlexaSkillSuccessBinding bind(View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btn_link;
            Button btnLink = ViewBindings.findChildViewById(rootView, id);
            if (btnLink == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            // findChildViewById infers its type from the assignment, so a view here that is not an
            // ImageView fails with ClassCastException, not with the missing-id message.
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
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

            id = R.id.tv_layout1;
            // Same id as in the plain Alexa skill layout but checked again here, since each
            // binding resolves its own tree.
            RelativeLayout tvLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLayout1 == null) {
                break missingId;
            }

            id = R.id.tv_layout2;
            LinearLayout tvLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLayout2 == null) {
                break missingId;
            }

            id = R.id.vheader;
            // Looked up as a plain View; its typed form comes from the nested binding on the next
            // step.
            View vheader = ViewBindings.findChildViewById(rootView, id);
            if (vheader == null) {
                break missingId;
            }
            // Only reached when vheader exists. Any exception from this call propagates from bind
            // before the constructor runs.
            ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

            // The cast requires a RelativeLayout root.
            return new FragLinkAlexaSkillSuccessBinding((RelativeLayout) rootView, btnLink, ivIcon, tvLabel1, tvLabel2, tvLayout1, tvLayout2, binding_vheader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id appears in the message, because the lookups stop at the first
        // failure.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragLinkAlexaSkillSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragLinkAlexaSkillSuccessBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attaching is handled here rather than by the inflater, so attachToParent true with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.frag_link_alexa_skill_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
