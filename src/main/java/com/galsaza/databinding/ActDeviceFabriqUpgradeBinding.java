/*
 * Gives typed access to the thirteen required children of the act_device_fabriq_upgrade layout and
 * its LinearLayout root. inflate builds the view tree and delegates to bind, which fetches each
 * child in a fixed order. bind stops at the first missing one with a NullPointerException, so a
 * returned binding never holds a null field. The binding only holds references; text, visibility
 * and listeners on these views are left to the caller.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActDeviceFabriqUpgradeBinding implements ViewBinding {
    public final LinearLayout background;
    public final Button btnDone;
    public final TextView fabriqTip2;
    public final TextView forceTip1;
    /**
     * Private root, reached through getRoot; every public field below is a descendant of it.
     */
    private final LinearLayout rootView;
    public final LinearLayout statelayout;
    public final Button updateAll;
    public final LinearLayout upgradeAllLl;
    public final ListView upgradeDeviceList;
    public final Button vback;
    /**
     * Plain RelativeLayout here, unlike the layouts whose vheader is wrapped in a nested binding.
     */
    public final RelativeLayout vheader;
    public final RelativeLayout vhintlayout;
    public final LinearLayout vreboatlayout;
    public final TextView vtitle;

    /**
     * Parameter order must match the argument order of the single call in bind, since several
     * neighbouring parameters share a type and a swap would still compile.
     */
    private ActDeviceFabriqUpgradeBinding(LinearLayout rootView, LinearLayout background, Button btnDone, TextView fabriqTip2, TextView forceTip1, LinearLayout statelayout, Button updateAll, LinearLayout upgradeAllLl, ListView upgradeDeviceList, Button vback, RelativeLayout vheader, RelativeLayout vhintlayout, LinearLayout vreboatlayout, TextView vtitle) {
        this.rootView = rootView;
        this.background = background;
        this.btnDone = btnDone;
        this.fabriqTip2 = fabriqTip2;
        this.forceTip1 = forceTip1;
        this.statelayout = statelayout;
        this.updateAll = updateAll;
        this.upgradeAllLl = upgradeAllLl;
        this.upgradeDeviceList = upgradeDeviceList;
        this.vback = vback;
        this.vheader = vheader;
        this.vhintlayout = vhintlayout;
        this.vreboatlayout = vreboatlayout;
        this.vtitle = vtitle;
    }

    @Override // viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Builds the layout without a parent, so no container layout parameters apply.
     */
    public static ActDeviceFabriqUpgradeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActDeviceFabriqUpgradeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root itself; the parent, if
        // any, is used only for layout parameters.
        View inflate = layoutInflater.inflate(R.layout.act_device_fabriq_upgrade, viewGroup, false);
        // Manual attach: attachToParent true with a null viewGroup throws at addView.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActDeviceFabriqUpgradeBinding bind(View view) {
        // id always holds the identifier of the lookup in progress, so the throw after the nest
        // reports exactly the first missing view. For example, if vback is absent, the lookups up
        // to upgrade_device_list succeed, id becomes R.id.vback, and the message names vback.
        int id = R.id.background;
        // findChildViewById looks only below the given root. A view found with an unexpected
        // widget type fails the cast with ClassCastException rather than the missing-view
        // exception.
        LinearLayout background = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (background != null) {
            id = R.id.btn_done;
            Button btnDone = (Button) ViewBindings.findChildViewById(view, id);
            if (btnDone != null) {
                id = R.id.fabriq_tip2;
                TextView fabriqTip2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (fabriqTip2 != null) {
                    id = R.id.force_tip1;
                    TextView forceTip1 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (forceTip1 != null) {
                        id = R.id.statelayout;
                        LinearLayout statelayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (statelayout != null) {
                            id = R.id.updateAll;
                            Button updateAll = (Button) ViewBindings.findChildViewById(view, id);
                            if (updateAll != null) {
                                id = R.id.upgrade_all_ll;
                                LinearLayout upgradeAllLl = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (upgradeAllLl != null) {
                                    id = R.id.upgrade_device_list;
                                    ListView upgradeDeviceList = (ListView) ViewBindings.findChildViewById(view, id);
                                    if (upgradeDeviceList != null) {
                                        id = R.id.vback;
                                        Button vback = (Button) ViewBindings.findChildViewById(view, id);
                                        if (vback != null) {
                                            id = R.id.vheader;
                                            RelativeLayout vheader = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                            if (vheader != null) {
                                                id = R.id.vhintlayout;
                                                RelativeLayout vhintlayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                if (vhintlayout != null) {
                                                    id = R.id.vreboatlayout;
                                                    LinearLayout vreboatlayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                    if (vreboatlayout != null) {
                                                        id = R.id.vtitle;
                                                        TextView vtitle = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (vtitle != null) {
                                                            // Reached only after all thirteen lookups returned
                                                            // non-null; the root cast assumes the layout's top
                                                            // element is a LinearLayout.
                                                            return new ActDeviceFabriqUpgradeBinding((LinearLayout) view, background, btnDone, fabriqTip2, forceTip1, statelayout, updateAll, upgradeAllLl, upgradeDeviceList, vback, vheader, vhintlayout, vreboatlayout, vtitle);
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
        // getResourceName converts the last assigned id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
