/*
 * Wraps one inflated frag_link_input_pwd_new_memo view tree and exposes 33 of its descendants as
 * final public fields, one of which is a nested CaldeRioStepBtmNewBinding rather than a view.
 * Callers can pass a LayoutInflater to either inflate overload, which builds the tree and then
 * hands its root to bind. They can also pass an already inflated tree straight to bind. bind
 * checks every required ID in a fixed order and builds the object only after all of them are
 * found. Every field is final, so a binding stays tied to the single tree it was built from.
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private. Each inflation needs its own
 * binding, since the fields hold references to that tree's specific View objects.
 */
public final class FragLinkInputPwdNewMemoBinding implements ViewBinding {
    public final Button btnGps;
    /**
     * Filled from the easy_link_pwd_warn_label ID, not from an ID matching the field name.
     * Renaming that layout ID therefore means editing bind, not this field.
     */
    public final ImageView caldeRioPwdWarnLabel;
    /**
     * Holds the binding built from the view found under easy_link_step_btm, not the view itself.
     * Child views of that section are reached through this object's own fields.
     */
    public final CaldeRioStepBtmNewBinding caldeRioStepBtm;
    /**
     * Taken from edit_router_pwd; it is the only EditText this binding exposes.
     */
    public final EditText editRouterPwd;
    public final TextView ggmmTip;
    public final ImageView ivWifiLoadIcon;
    /**
     * line1 and line2 are typed as plain View, so bind does no cast on them and accepts a widget
     * of any type that carries these IDs.
     */
    public final View line1;
    public final View line2;
    public final RelativeLayout lineWifiIcon;
    public final LinearLayout llGgmmTip;
    public final RelativeLayout llSelect;
    public final LinearLayout llinput1;
    public final LinearLayout llinput2;
    /**
     * The view found under pwd_shower must be a ToggleButton, or a subclass of it, or the cast in
     * bind throws ClassCastException.
     */
    public final ToggleButton pwdShower;
    public final RelativeLayout rlGps;
    public final RelativeLayout rltip;
    public final TextView tip1;
    public final TextView tip2;
    public final TextView tvGpsHint;
    public final TextView tvHeader;
    public final TextView tvHelp;
    /**
     * Required like every other field, so a layout variant without vezlink_config_scrollbox cannot
     * be bound at all.
     */
    public final ScrollView vezlinkConfigScrollbox;
    public final ImageView vimg;
    public final ImageView vimgLine;
    public final ImageView vimgLogo;
    public final ImageView vimgWifiIcon;
    public final RelativeLayout vpwdLayout;
    public final TextView vtxtConnect;
    public final TextView vtxtPass;
    public final TextView vtxtPasswordName;
    public final TextView vtxtWifi;
    public final TextView vtxtWifiName;
    public final TextView vwarningHint;
    /**
     * Kept private and returned by getRoot. It is the same object that bind received, cast to
     * RelativeLayout, so the layout's top-level element must be a RelativeLayout.
     */
    private final RelativeLayout rootView;

    /**
     * Stores each argument as given, with no null checks; bind ensures that none is null. Argument
     * order must match the call in bind exactly. There are twelve TextView and six ImageView
     * parameters, so swapping two of the same type would still compile and silently wire the wrong
     * views.
     */
    private FragLinkInputPwdNewMemoBinding(RelativeLayout rootView, Button btnGps, ImageView caldeRioPwdWarnLabel, CaldeRioStepBtmNewBinding caldeRioStepBtm, EditText editRouterPwd, TextView ggmmTip, ImageView ivWifiLoadIcon, View line1, View line2, RelativeLayout lineWifiIcon, LinearLayout llGgmmTip, RelativeLayout llSelect, LinearLayout llinput1, LinearLayout llinput2, ToggleButton pwdShower, RelativeLayout rlGps, RelativeLayout rltip, TextView tip1, TextView tip2, TextView tvGpsHint, TextView tvHeader, TextView tvHelp, ScrollView vezlinkConfigScrollbox, ImageView vimg, ImageView vimgLine, ImageView vimgLogo, ImageView vimgWifiIcon, RelativeLayout vpwdLayout, TextView vtxtConnect, TextView vtxtPass, TextView vtxtPasswordName, TextView vtxtWifi, TextView vtxtWifiName, TextView vwarningHint) {
        this.rootView = rootView;
        this.btnGps = btnGps;
        this.caldeRioPwdWarnLabel = caldeRioPwdWarnLabel;
        this.caldeRioStepBtm = caldeRioStepBtm;
        this.editRouterPwd = editRouterPwd;
        this.ggmmTip = ggmmTip;
        this.ivWifiLoadIcon = ivWifiLoadIcon;
        this.line1 = line1;
        this.line2 = line2;
        this.lineWifiIcon = lineWifiIcon;
        this.llGgmmTip = llGgmmTip;
        this.llSelect = llSelect;
        this.llinput1 = llinput1;
        this.llinput2 = llinput2;
        this.pwdShower = pwdShower;
        this.rlGps = rlGps;
        this.rltip = rltip;
        this.tip1 = tip1;
        this.tip2 = tip2;
        this.tvGpsHint = tvGpsHint;
        this.tvHeader = tvHeader;
        this.tvHelp = tvHelp;
        this.vezlinkConfigScrollbox = vezlinkConfigScrollbox;
        this.vimg = vimg;
        this.vimgLine = vimgLine;
        this.vimgLogo = vimgLogo;
        this.vimgWifiIcon = vimgWifiIcon;
        this.vpwdLayout = vpwdLayout;
        this.vtxtConnect = vtxtConnect;
        this.vtxtPass = vtxtPass;
        this.vtxtPasswordName = vtxtPasswordName;
        this.vtxtWifi = vtxtWifi;
        this.vtxtWifiName = vtxtWifiName;
        this.vwarningHint = vwarningHint;
    }

    /**
     * Returns the view that bind received. After inflate(layoutInflater) this view has no parent,
     * so the caller must add it to a hierarchy for it to be shown.
     */
    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FragLinkInputPwdNewMemoBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null parent and false. With no parent, the root's layout_ attributes have
        // nothing to build LayoutParams from, so they only take effect once the view is added to a
        // parent that supplies them.
        return inflate(layoutInflater, null, false);
    }

    public static FragLinkInputPwdNewMemoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The false argument means viewGroup is used only to build LayoutParams for the root.
        // Attaching here would make LayoutInflater return viewGroup instead of the inflated root,
        // and bind must receive the layout's own RelativeLayout.
        View root = layoutInflater.inflate(R.layout.frag_link_input_pwd_new_memo, viewGroup, false);
        // With attachToParent true, viewGroup must be non-null, because addView is called on it
        // directly. With false, a null viewGroup is accepted.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // Binding runs after attachment, so if a required ID is missing the exception is thrown
        // with the root already added to viewGroup.
        return bind(root);
    }

    /**
     * Each step stores the next ID in missingId before looking it up, and each lookup is nested
     * inside the previous success. The first null result falls straight through to the throw with
     * missingId still naming that ID. The lookup order follows the field order; it only affects
     * which ID is reported when several are missing.
     */
    public static FragLinkInputPwdNewMemoBinding bind(View view) {
        // Each cast below assumes the found view is that widget class or a subclass. A view of
        // another type under the same ID throws ClassCastException instead of the
        // NullPointerException at the end.
        int missingId = R.id.btn_gps;
        // findChildViewById searches the descendants of view, not view itself, so the root can
        // never satisfy one of these IDs.
        Button button = (Button) ViewBindings.findChildViewById(view, missingId);
        if (button != null) {
            missingId = R.id.easy_link_pwd_warn_label;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, missingId);
            if (imageView != null) {
                missingId = R.id.easy_link_step_btm;
                // Looked up as plain View because only the nested binding built from it is kept.
                View stepBtmView = ViewBindings.findChildViewById(view, missingId);
                if (stepBtmView != null) {
                    // The included section is bound at once, before the remaining 30 IDs are
                    // checked. Any exception from CaldeRioStepBtmNewBinding.bind therefore
                    // surfaces ahead of a missing-ID error for a later view.
                    CaldeRioStepBtmNewBinding stepBtmBinding = CaldeRioStepBtmNewBinding.bind(stepBtmView);
                    missingId = R.id.edit_router_pwd;
                    EditText editText = (EditText) ViewBindings.findChildViewById(view, missingId);
                    if (editText != null) {
                        missingId = R.id.ggmm_tip;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, missingId);
                        if (textView != null) {
                            missingId = R.id.iv_wifi_load_icon;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, missingId);
                            if (imageView2 != null) {
                                // The fully qualified R is the same com.galsaza.triangle.R
                                // imported above, so it resolves to the same ID as an unqualified
                                // R.id.line1 would.
                                missingId = com.galsaza.triangle.R.id.line1;
                                View line1View = ViewBindings.findChildViewById(view, missingId);
                                if (line1View != null) {
                                    missingId = R.id.line2;
                                    View line2View = ViewBindings.findChildViewById(view, missingId);
                                    if (line2View != null) {
                                        missingId = R.id.line_wifi_icon;
                                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, missingId);
                                        if (relativeLayout != null) {
                                            missingId = R.id.ll_ggmm_tip;
                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
                                            if (linearLayout != null) {
                                                missingId = R.id.ll_select;
                                                // In this layout, ll_select must be a RelativeLayout
                                                // for the cast to pass.
                                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, missingId);
                                                if (relativeLayout2 != null) {
                                                    missingId = R.id.llinput1;
                                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
                                                    if (linearLayout2 != null) {
                                                        missingId = R.id.llinput2;
                                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
                                                        if (linearLayout3 != null) {
                                                            missingId = R.id.pwd_shower;
                                                            ToggleButton toggleButton = (ToggleButton) ViewBindings.findChildViewById(view, missingId);
                                                            if (toggleButton != null) {
                                                                missingId = R.id.rl_gps;
                                                                RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, missingId);
                                                                if (relativeLayout3 != null) {
                                                                    missingId = R.id.rltip;
                                                                    RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, missingId);
                                                                    if (relativeLayout4 != null) {
                                                                        missingId = R.id.tip1;
                                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, missingId);
                                                                        if (textView2 != null) {
                                                                            missingId = R.id.tip2;
                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, missingId);
                                                                            if (textView3 != null) {
                                                                                missingId = R.id.tv_gps_hint;
                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, missingId);
                                                                                if (textView4 != null) {
                                                                                    missingId = R.id.tv_header;
                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, missingId);
                                                                                    if (textView5 != null) {
                                                                                        missingId = R.id.tv_help;
                                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, missingId);
                                                                                        if (textView6 != null) {
                                                                                            missingId = R.id.vezlink_config_scrollbox;
                                                                                            // Every lookup starts again from the root and
                                                                                            // searches the whole subtree. A view is found
                                                                                            // however deeply it sits inside containers such as
                                                                                            // this ScrollView.
                                                                                            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, missingId);
                                                                                            if (scrollView != null) {
                                                                                                missingId = R.id.vimg;
                                                                                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, missingId);
                                                                                                if (imageView3 != null) {
                                                                                                    missingId = R.id.vimg_line;
                                                                                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, missingId);
                                                                                                    if (imageView4 != null) {
                                                                                                        missingId = R.id.vimg_logo;
                                                                                                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, missingId);
                                                                                                        if (imageView5 != null) {
                                                                                                            missingId = R.id.vimg_wifi_icon;
                                                                                                            ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, missingId);
                                                                                                            if (imageView6 != null) {
                                                                                                                missingId = R.id.vpwd_layout;
                                                                                                                RelativeLayout relativeLayout5 = (RelativeLayout) ViewBindings.findChildViewById(view, missingId);
                                                                                                                if (relativeLayout5 != null) {
                                                                                                                    missingId = R.id.vtxt_connect;
                                                                                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, missingId);
                                                                                                                    if (textView7 != null) {
                                                                                                                        missingId = R.id.vtxt_pass;
                                                                                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(view, missingId);
                                                                                                                        if (textView8 != null) {
                                                                                                                            missingId = R.id.vtxt_password_name;
                                                                                                                            TextView textView9 = (TextView) ViewBindings.findChildViewById(view, missingId);
                                                                                                                            if (textView9 != null) {
                                                                                                                                missingId = R.id.vtxt_wifi;
                                                                                                                                TextView textView10 = (TextView) ViewBindings.findChildViewById(view, missingId);
                                                                                                                                if (textView10 != null) {
                                                                                                                                    missingId = R.id.vtxt_wifi_name;
                                                                                                                                    TextView textView11 = (TextView) ViewBindings.findChildViewById(view, missingId);
                                                                                                                                    if (textView11 != null) {
                                                                                                                                        // This is the last of the 33 required IDs. Reaching
                                                                                                                                        // the return below means every lookup produced a
                                                                                                                                        // non-null view.
                                                                                                                                        missingId = R.id.vwarningHint;
                                                                                                                                        TextView textView12 = (TextView) ViewBindings.findChildViewById(view, missingId);
                                                                                                                                        if (textView12 != null) {
                                                                                                                                            // view becomes the root here and must be a
                                                                                                                                            // RelativeLayout; otherwise this cast throws
                                                                                                                                            // ClassCastException even though all 33 children
                                                                                                                                            // were found.
                                                                                                                                            return new FragLinkInputPwdNewMemoBinding((RelativeLayout) view, button, imageView, stepBtmBinding, editText, textView, imageView2, line1View, line2View, relativeLayout, linearLayout, relativeLayout2, linearLayout2, linearLayout3, toggleButton, relativeLayout3, relativeLayout4, textView2, textView3, textView4, textView5, textView6, scrollView, imageView3, imageView4, imageView5, imageView6, relativeLayout5, textView7, textView8, textView9, textView10, textView11, textView12);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if btn_gps and
        // easy_link_pwd_warn_label are found but easy_link_step_btm is not, missingId still holds
        // R.id.easy_link_step_btm. The message then ends with that ID's full resource name in
        // package:id/name form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
