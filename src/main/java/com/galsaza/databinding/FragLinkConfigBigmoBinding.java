/*
 * Wraps the view tree of the frag_link_config_bigmo layout in an object whose final fields hold
 * direct references to its required child views and to one nested CaldeRioStepBtmBinding. Both
 * inflate overloads create the tree and hand its root to bind. bind finds each required child by
 * ID in a fixed order and builds the instance only when every one is present. A missing child ends
 * binding with a NullPointerException that names the first ID not found. The root must be a
 * RelativeLayout, and all fields are set once in the private constructor and never change.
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

/**
 * Instances come only from bind, because the constructor is private; both inflate overloads also
 * end in bind.
 */
public final class FragLinkConfigBigmoBinding implements ViewBinding {

    /**
     * Root of the bound tree, exposed through getRoot and typed as RelativeLayout because bind
     * casts the passed view to that type.
     */
    private final RelativeLayout rootView;
    public final ImageView caldeRioPwdWarnLabel;
    /**
     * Holds a binding object, not a view: bind finds the easy_link_step_btm child and passes it to
     * CaldeRioStepBtmBinding.bind, so that layout's children are reached through this field.
     */
    public final CaldeRioStepBtmBinding caldeRioStepBtm;
    public final EditText editRouterPwd;
    public final ImageView ivWifiLoadIcon;
    public final RelativeLayout lineWifiIcon;
    public final ToggleButton pwdShower;
    public final ScrollView vezlinkConfigScrollbox;
    public final ImageView vimgLine;
    public final ImageView vimgLogo;
    public final ImageView vimgWifiIcon;
    public final RelativeLayout vpwdLayout;
    public final TextView vtxtAlternate;
    public final TextView vtxtConnect;
    public final TextView vtxtTryAgain;
    public final TextView vtxtWifiName;
    public final TextView vwarningHint;

    /**
     * Only stores references; every null and type check happens in bind before this runs, so no
     * field is ever null.
     */
    private FragLinkConfigBigmoBinding(
            RelativeLayout rootView,
            ImageView caldeRioPwdWarnLabel,
            CaldeRioStepBtmBinding caldeRioStepBtm,
            EditText editRouterPwd,
            ImageView ivWifiLoadIcon,
            RelativeLayout lineWifiIcon,
            ToggleButton pwdShower,
            ScrollView vezlinkConfigScrollbox,
            ImageView vimgLine,
            ImageView vimgLogo,
            ImageView vimgWifiIcon,
            RelativeLayout vpwdLayout,
            TextView vtxtAlternate,
            TextView vtxtConnect,
            TextView vtxtTryAgain,
            TextView vtxtWifiName,
            TextView vwarningHint
    ) {
        this.rootView = rootView;
        this.caldeRioPwdWarnLabel = caldeRioPwdWarnLabel;
        this.caldeRioStepBtm = caldeRioStepBtm;
        this.editRouterPwd = editRouterPwd;
        this.ivWifiLoadIcon = ivWifiLoadIcon;
        this.lineWifiIcon = lineWifiIcon;
        this.pwdShower = pwdShower;
        this.vezlinkConfigScrollbox = vezlinkConfigScrollbox;
        this.vimgLine = vimgLine;
        this.vimgLogo = vimgLogo;
        this.vimgWifiIcon = vimgWifiIcon;
        this.vpwdLayout = vpwdLayout;
        this.vtxtAlternate = vtxtAlternate;
        this.vtxtConnect = vtxtConnect;
        this.vtxtTryAgain = vtxtTryAgain;
        this.vtxtWifiName = vtxtWifiName;
        this.vwarningHint = vwarningHint;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout parameters from a
     * container; same as inflate(inflater, null, false).
     */
    public static FragLinkConfigBigmoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragLinkConfigBigmoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False is always passed, so the inflater returns the layout root itself while still using
        // the parent's layout parameters. Attachment is done by hand below, so bind receives that
        // root and not the parent.
        View root = inflater.inflate(R.layout.frag_link_config_bigmo, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups search the views below rootView, not rootView itself. Each required ID must be
     * present there with the declared widget type.
     */
    public static FragLinkConfigBigmoBinding bind(View rootView) {
        // id is set before every lookup, so when a check fails it still holds the ID that was not
        // found and the code after the block can name it.
        int id;
        // Every failing null check falls out of this labelled block and only the innermost branch
        // returns, so any missing view reaches the throw below. The label does not clash with the
        // String of the same name declared later, since Java keeps labels in a separate namespace.
        missingId:
        {
            id = R.id.easy_link_pwd_warn_label;
            // The cast assumes the view with this ID is an ImageView; a view of another type fails
            // with ClassCastException instead of the missing-view message.
            ImageView caldeRioPwdWarnLabel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (caldeRioPwdWarnLabel != null) {
                id = R.id.easy_link_step_btm;
                View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
                if (caldeRioStepBtm != null) {
                    // The nested binding is built as soon as its root is found, before the
                    // remaining lookups. An exception it throws leaves this method at once,
                    // without reaching the message below.
                    CaldeRioStepBtmBinding binding_caldeRioStepBtm =
                            CaldeRioStepBtmBinding.bind(caldeRioStepBtm);
                    id = R.id.edit_router_pwd;
                    // Example: if this lookup returns null, id is still R.id.edit_router_pwd and
                    // the nested ifs fall through to the throw. The message then names
                    // edit_router_pwd, and none of the later IDs are checked.
                    EditText editRouterPwd = (EditText) ViewBindings.findChildViewById(rootView, id);
                    if (editRouterPwd != null) {
                        id = R.id.iv_wifi_load_icon;
                        ImageView ivWifiLoadIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (ivWifiLoadIcon != null) {
                            id = R.id.line_wifi_icon;
                            RelativeLayout lineWifiIcon = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                            if (lineWifiIcon != null) {
                                id = R.id.pwd_shower;
                                ToggleButton pwdShower = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
                                if (pwdShower != null) {
                                    id = R.id.vezlink_config_scrollbox;
                                    ScrollView vezlinkConfigScrollbox = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                                    if (vezlinkConfigScrollbox != null) {
                                        id = R.id.vimg_line;
                                        ImageView vimgLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (vimgLine != null) {
                                            id = R.id.vimg_logo;
                                            ImageView vimgLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (vimgLogo != null) {
                                                id = R.id.vimg_wifi_icon;
                                                ImageView vimgWifiIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (vimgWifiIcon != null) {
                                                    id = R.id.vpwd_layout;
                                                    RelativeLayout vpwdLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (vpwdLayout != null) {
                                                        id = R.id.vtxt_alternate;
                                                        TextView vtxtAlternate = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (vtxtAlternate != null) {
                                                            id = R.id.vtxt_connect;
                                                            TextView vtxtConnect = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (vtxtConnect != null) {
                                                                id = R.id.vtxt_try_again;
                                                                TextView vtxtTryAgain = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (vtxtTryAgain != null) {
                                                                    id = R.id.vtxt_wifi_name;
                                                                    TextView vtxtWifiName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (vtxtWifiName != null) {
                                                                        id = R.id.vwarningHint;
                                                                        TextView vwarningHint = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (vwarningHint != null) {
                                                                            // Reached only when every lookup succeeded. The cast
                                                                            // of rootView throws ClassCastException for any root
                                                                            // that is not a RelativeLayout.
                                                                            return new FragLinkConfigBigmoBinding(
                                                                                    (RelativeLayout) rootView,
                                                                                    caldeRioPwdWarnLabel,
                                                                                    binding_caldeRioStepBtm,
                                                                                    editRouterPwd,
                                                                                    ivWifiLoadIcon,
                                                                                    lineWifiIcon,
                                                                                    pwdShower,
                                                                                    vezlinkConfigScrollbox,
                                                                                    vimgLine,
                                                                                    vimgLogo,
                                                                                    vimgWifiIcon,
                                                                                    vpwdLayout,
                                                                                    vtxtAlternate,
                                                                                    vtxtConnect,
                                                                                    vtxtTryAgain,
                                                                                    vtxtWifiName,
                                                                                    vwarningHint
                                                                            );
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
        // getResourceName turns the numeric ID of the failed lookup into its resource name. For
        // example, a missing try-again text gives a message ending in id/vtxt_try_again.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is ever returned: a layout that lacks a required child always ends
        // here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
