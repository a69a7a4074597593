/*
 * Wraps one inflated frag_link_input_pwd_orbitsound view tree and exposes 12 of its descendants as
 * final fields, one of them a nested CaldeRioStepBtmNewBinding. Both inflate overloads build the
 * tree and pass its root to bind. bind requires every ID in field order and constructs the object
 * only once all are found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so bind is the only way to create an instance, and each one is tied
 * to a single inflated tree.
 */
public final class FragLinkInputPwdOrbitsoundBinding implements ViewBinding {
    public final Button btnGps;
    public final CaldeRioStepBtmNewBinding caldeRioStepBtm;
    public final EditText editRouterPwd;
    /**
     * Here ll_select is typed LinearLayout, so in this layout that ID must be a LinearLayout or
     * the cast in bind fails.
     */
    public final LinearLayout llSelect;
    public final ToggleButton pwdShower;
    public final RelativeLayout rlGps;
    public final TextView tip2;
    public final TextView tvGpsHint;
    public final ImageView vimg1;
    public final TextView vtxtConnect;
    public final TextView vtxtWifiName;
    public final TextView vwarningHint;
    private final RelativeLayout rootView;

    /**
     * Assigns arguments without null checks, relying on bind. Five parameters are TextViews, so
     * their order must match the call in bind exactly.
     */
    private FragLinkInputPwdOrbitsoundBinding(RelativeLayout rootView, Button btnGps, CaldeRioStepBtmNewBinding caldeRioStepBtm, EditText editRouterPwd, LinearLayout llSelect, ToggleButton pwdShower, RelativeLayout rlGps, TextView tip2, TextView tvGpsHint, ImageView vimg1, TextView vtxtConnect, TextView vtxtWifiName, TextView vwarningHint) {
        this.rootView = rootView;
        this.btnGps = btnGps;
        this.caldeRioStepBtm = caldeRioStepBtm;
        this.editRouterPwd = editRouterPwd;
        this.llSelect = llSelect;
        this.pwdShower = pwdShower;
        this.rlGps = rlGps;
        this.tip2 = tip2;
        this.tvGpsHint = tvGpsHint;
        this.vimg1 = vimg1;
        this.vtxtConnect = vtxtConnect;
        this.vtxtWifiName = vtxtWifiName;
        this.vwarningHint = vwarningHint;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragLinkInputPwdOrbitsoundBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragLinkInputPwdOrbitsoundBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for LayoutParams; attaching is done separately below so that
        // bind receives the inflated RelativeLayout, not the parent.
        View root = layoutInflater.inflate(R.layout.frag_link_input_pwd_orbitsound, viewGroup, false);
        // attachToParent true requires a non-null viewGroup.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * missingId is updated before each lookup, so the first missing ID is the one reported. A view
     * of the wrong type under an ID throws ClassCastException at its cast instead.
     */
    public static FragLinkInputPwdOrbitsoundBinding bind(View view) {
        int missingId = R.id.btn_gps;
        Button button = (Button) ViewBindings.findChildViewById(view, missingId);
        if (button != null) {
            missingId = R.id.easy_link_step_btm;
            View stepBtmView = ViewBindings.findChildViewById(view, missingId);
            if (stepBtmView != null) {
                // Bound right away, so any exception from CaldeRioStepBtmNewBinding.bind comes
                // before checks on the ten remaining IDs.
                CaldeRioStepBtmNewBinding stepBtmBinding = CaldeRioStepBtmNewBinding.bind(stepBtmView);
                missingId = R.id.edit_router_pwd;
                EditText editText = (EditText) ViewBindings.findChildViewById(view, missingId);
                if (editText != null) {
                    missingId = R.id.ll_select;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
                    if (linearLayout != null) {
                        missingId = R.id.pwd_shower;
                        ToggleButton toggleButton = (ToggleButton) ViewBindings.findChildViewById(view, missingId);
                        if (toggleButton != null) {
                            missingId = R.id.rl_gps;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, missingId);
                            if (relativeLayout != null) {
                                missingId = R.id.tip2;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, missingId);
                                if (textView != null) {
                                    missingId = R.id.tv_gps_hint;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, missingId);
                                    if (textView2 != null) {
                                        missingId = R.id.vimg1;
                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, missingId);
                                        if (imageView != null) {
                                            missingId = R.id.vtxt_connect;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, missingId);
                                            if (textView3 != null) {
                                                missingId = R.id.vtxt_wifi_name;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, missingId);
                                                if (textView4 != null) {
                                                    missingId = R.id.vwarningHint;
                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, missingId);
                                                    if (textView5 != null) {
                                                        // All 12 lookups succeeded. The root itself must be
                                                        // a RelativeLayout for this cast.
                                                        return new FragLinkInputPwdOrbitsoundBinding((RelativeLayout) view, button, stepBtmBinding, editText, linearLayout, toggleButton, relativeLayout, textView, textView2, imageView, textView3, textView4, textView5);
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
        // For example, if only tip2 is absent, missingId holds R.id.tip2 and the message names
        // that ID's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
