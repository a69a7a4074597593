/*
 * Gives typed access to the frag_link_config layout. inflate creates the view tree and passes its
 * root to bind. bind looks up each required child by ID and stores them in the final fields of a
 * new instance. Each view is checked in turn and the first null jumps out of a labelled block, so
 * the order of lookups decides which ID an error names. The easy_link_step_btm child is wrapped by
 * CaldeRioStepBtmBinding, and the root view must be a RelativeLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragLinkConfigBinding implements ViewBinding {

    /**
     * Returned by getRoot; its type matches the cast applied to the root in bind.
     */
    private final RelativeLayout rootView;
    public final ImageView caldeRioPwdWarnLabel;
    public final CaldeRioStepBtmBinding caldeRioStepBtm;
    public final EditText editRouterPwd;
    public final ToggleButton pwdShower;
    public final RelativeLayout rlHint;
    public final TextView tvForaudair;
    public final ScrollView vezlinkConfigScrollbox;
    public final ImageView vimgWifiIcon;
    public final RelativeLayout vpwdLayout;
    public final TextView vtxtConnect;
    public final TextView vtxtConnectForIdeahome;
    public final TextView vtxtWifiName;
    public final TextView vwarningHint;

    private FragLinkConfigBinding(RelativeLayout rootView, ImageView caldeRioPwdWarnLabel,
            CaldeRioStepBtmBinding caldeRioStepBtm, EditText editRouterPwd, ToggleButton pwdShower,
            RelativeLayout rlHint, TextView tvForaudair, ScrollView vezlinkConfigScrollbox,
            ImageView vimgWifiIcon, RelativeLayout vpwdLayout, TextView vtxtConnect,
            TextView vtxtConnectForIdeahome, TextView vtxtWifiName, TextView vwarningHint) {
        this.rootView = rootView;
        this.caldeRioPwdWarnLabel = caldeRioPwdWarnLabel;
        this.caldeRioStepBtm = caldeRioStepBtm;
        this.editRouterPwd = editRouterPwd;
        this.pwdShower = pwdShower;
        this.rlHint = rlHint;
        this.tvForaudair = tvForaudair;
        this.vezlinkConfigScrollbox = vezlinkConfigScrollbox;
        this.vimgWifiIcon = vimgWifiIcon;
        this.vpwdLayout = vpwdLayout;
        this.vtxtConnect = vtxtConnect;
        this.vtxtConnectForIdeahome = vtxtConnectForIdeahome;
        this.vtxtWifiName = vtxtWifiName;
        this.vwarningHint = vwarningHint;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument overload with no parent and no attachment.
     */
    public static FragLinkConfigBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragLinkConfigBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // False is passed so the inflater returns the layout root itself. With attachToParent
        // true, parent must be non-null for the addView call below.
        View root = inflater.inflate(R.layout.frag_link_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragLinkConfigBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to the ID just tried, so
        // control skips the return and reaches the throw. A full pass leaves the block only
        // through the return.
        missingId: {
            id = R.id.easy_link_pwd_warn_label;
            ImageView caldeRioPwdWarnLabel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            // Example: if the layout lacks easy_link_pwd_warn_label, id holds that ID here, no
            // other lookup runs, and the exception names easy_link_pwd_warn_label.
            if (caldeRioPwdWarnLabel == null) {
                break missingId;
            }

            id = R.id.easy_link_step_btm;
            View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
            if (caldeRioStepBtm == null) {
                break missingId;
            }
            // Bound right after its root is found; an exception from the nested bind escapes this
            // method before the remaining lookups run.
            CaldeRioStepBtmBinding binding_caldeRioStepBtm = CaldeRioStepBtmBinding.bind(caldeRioStepBtm);

            id = R.id.edit_router_pwd;
            EditText editRouterPwd = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (editRouterPwd == null) {
                break missingId;
            }

            id = R.id.pwd_shower;
            // Each cast assumes its ID maps to the declared widget type; a mismatch throws
            // ClassCastException rather than the missing-view message.
            ToggleButton pwdShower = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
            if (pwdShower == null) {
                break missingId;
            }

            id = R.id.rl_hint;
            RelativeLayout rlHint = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlHint == null) {
                break missingId;
            }

            id = R.id.tv_foraudair;
            TextView tvForaudair = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvForaudair == null) {
                break missingId;
            }

            id = R.id.vezlink_config_scrollbox;
            ScrollView vezlinkConfigScrollbox = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (vezlinkConfigScrollbox == null) {
                break missingId;
            }

            id = R.id.vimg_wifi_icon;
            ImageView vimgWifiIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vimgWifiIcon == null) {
                break missingId;
            }

            id = R.id.vpwd_layout;
            RelativeLayout vpwdLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (vpwdLayout == null) {
                break missingId;
            }

            id = R.id.vtxt_connect;
            TextView vtxtConnect = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vtxtConnect == null) {
                break missingId;
            }

            id = R.id.vtxt_connect_for_ideahome;
            TextView vtxtConnectForIdeahome = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vtxtConnectForIdeahome == null) {
                break missingId;
            }

            id = R.id.vtxt_wifi_name;
            TextView vtxtWifiName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vtxtWifiName == null) {
                break missingId;
            }

            id = R.id.vwarningHint;
            TextView vwarningHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vwarningHint == null) {
                break missingId;
            }

            // Every argument here is non-null, and the root cast assumes a RelativeLayout root.
            return new FragLinkConfigBinding((RelativeLayout) rootView, caldeRioPwdWarnLabel,
                    binding_caldeRioStepBtm, editRouterPwd, pwdShower, rlHint, tvForaudair,
                    vezlinkConfigScrollbox, vimgWifiIcon, vpwdLayout, vtxtConnect,
                    vtxtConnectForIdeahome, vtxtWifiName, vwarningHint);
        }
        // Converts the last ID tried, which is the missing one, into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
