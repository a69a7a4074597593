/*
 * Binds one inflated frag_link_input_pwd_telefunken tree, taking either a tree that inflate builds
 * or one passed straight to bind. bind checks each required ID in field order, binds the included
 * section as soon as it is found, and builds the object only after the last lookup succeeds. All
 * fields are final, so the binding cannot be pointed at a different tree.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the 12 child views of the frag_link_input_pwd_telefunken layout under a RelativeLayout
 * root. Unlike the other two bindings, the included bottom bar binds through
 * CaldeRioStepBtmTelefunkenBinding, so the layout under easy_link_step_btm must be the one that
 * class expects.
 */
public final class FragLinkInputPwdTelefunkenBinding implements ViewBinding {
    public final Button btnGps;
    public final CaldeRioStepBtmTelefunkenBinding caldeRioStepBtm;
    public final EditText editRouterPwd;
    /**
     * Filled from edit_router_pwd_box and must be a RelativeLayout; it is a separate lookup from
     * the EditText stored in editRouterPwd.
     */
    public final RelativeLayout editRouterPwdBox;
    public final ImageView logo;
    public final ToggleButton pwdShower;
    /**
     * Taken from pwd_shower_label and must be a TextView, distinct from the ToggleButton found
     * under pwd_shower.
     */
    public final TextView pwdShowerLabel;
    public final RelativeLayout rlGps;
    public final TextView tvGpsHint;
    public final TextView tvLabel1;
    public final TextView txtHintCurrRouter;
    public final TextView txtRouterPwd;
    /**
     * Returned by getRoot; this is the view bind received, cast to RelativeLayout.
     */
    private final RelativeLayout rootView;

    /**
     * Stores arguments unchanged and never checks them for null. Its five TextView parameters must
     * stay in the same order as the call in bind.
     */
    private FragLinkInputPwdTelefunkenBinding(RelativeLayout rootView, Button btnGps, CaldeRioStepBtmTelefunkenBinding caldeRioStepBtm, EditText editRouterPwd, RelativeLayout editRouterPwdBox, ImageView logo, ToggleButton pwdShower, TextView pwdShowerLabel, RelativeLayout rlGps, TextView tvGpsHint, TextView tvLabel1, TextView txtHintCurrRouter, TextView txtRouterPwd) {
        this.rootView = rootView;
        this.btnGps = btnGps;
        this.caldeRioStepBtm = caldeRioStepBtm;
        this.editRouterPwd = editRouterPwd;
        this.editRouterPwdBox = editRouterPwdBox;
        this.logo = logo;
        this.pwdShower = pwdShower;
        this.pwdShowerLabel = pwdShowerLabel;
        this.rlGps = rlGps;
        this.tvGpsHint = tvGpsHint;
        this.tvLabel1 = tvLabel1;
        this.txtHintCurrRouter = txtHintCurrRouter;
        this.txtRouterPwd = txtRouterPwd;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        // After inflate(layoutInflater) the returned view has no parent, and the caller must place
        // it in a hierarchy.
        return this.rootView;
    }

    public static FragLinkInputPwdTelefunkenBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent, the root's layout_ attributes are not turned into LayoutParams until
        // the view is added to a parent.
        return inflate(layoutInflater, null, false);
    }

    public static FragLinkInputPwdTelefunkenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with false keeps the return value as the layout's own root, since with
        // attachment LayoutInflater would return viewGroup instead.
        View root = layoutInflater.inflate(R.layout.frag_link_input_pwd_telefunken, viewGroup, false);
        // viewGroup must be non-null whenever attachToParent is true, because addView is called on
        // it directly.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step writes the ID to missingId first, so a null result drops to the throw naming
     * exactly that ID. Views are searched among the descendants of view, never view itself.
     */
    public static FragLinkInputPwdTelefunkenBinding bind(View view) {
        int missingId = R.id.btn_gps;
        Button button = (Button) ViewBindings.findChildViewById(view, missingId);
        if (button != null) {
            missingId = R.id.easy_link_step_btm;
            View stepBtmView = ViewBindings.findChildViewById(view, missingId);
            if (stepBtmView != null) {
                // Bound immediately, so an exception from CaldeRioStepBtmTelefunkenBinding.bind is
                // raised before the ten later IDs are checked.
                CaldeRioStepBtmTelefunkenBinding stepBtmBinding = CaldeRioStepBtmTelefunkenBinding.bind(stepBtmView);
                missingId = R.id.edit_router_pwd;
                EditText editText = (EditText) ViewBindings.findChildViewById(view, missingId);
                if (editText != null) {
                    missingId = R.id.edit_router_pwd_box;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, missingId);
                    if (relativeLayout != null) {
                        missingId = R.id.logo;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, missingId);
                        if (imageView != null) {
                            missingId = R.id.pwd_shower;
                            ToggleButton toggleButton = (ToggleButton) ViewBindings.findChildViewById(view, missingId);
                            if (toggleButton != null) {
                                missingId = R.id.pwd_shower_label;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, missingId);
                                if (textView != null) {
                                    missingId = R.id.rl_gps;
                                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, missingId);
                                    if (relativeLayout2 != null) {
                                        missingId = R.id.tv_gps_hint;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, missingId);
                                        if (textView2 != null) {
                                            missingId = R.id.tv_label1;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, missingId);
                                            if (textView3 != null) {
                                                missingId = R.id.txt_hint_curr_router;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, missingId);
                                                if (textView4 != null) {
                                                    missingId = R.id.txt_router_pwd;
                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, missingId);
                                                    if (textView5 != null) {
                                                        // Reached only when all 12 lookups are non-null. The
                                                        // cast of view requires the layout root to be a
                                                        // RelativeLayout.
                                                        return new FragLinkInputPwdTelefunkenBinding((RelativeLayout) view, button, stepBtmBinding, editText, relativeLayout, imageView, toggleButton, textView, relativeLayout2, textView2, textView3, textView4, textView5);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if logo is missing, missingId holds R.id.logo and the message ends with its
        // resource name in package:id/name form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
