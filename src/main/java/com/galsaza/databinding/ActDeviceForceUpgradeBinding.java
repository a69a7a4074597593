/*
 * Gives typed access to the eleven required children of the act_device_force_upgrade layout, with
 * a LinearLayout root. inflate builds the layout and passes it to bind, which resolves the
 * children one at a time. bind throws a NullPointerException for the first one absent, so every
 * field of a returned binding is set. Several ids (background, force_tip1, statelayout,
 * vhintlayout, vreboatlayout) also appear in other bindings. Each lookup is scoped to the root
 * passed in, so only this layout's views are matched.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActDeviceForceUpgradeBinding implements ViewBinding {
    public final LinearLayout background;
    public final TextView forceTip1;
    public final TextView forceTip2;
    public final TextView forceTip3;
    /**
     * Private root, returned by getRoot; the public fields are all found beneath it.
     */
    private final LinearLayout rootView;
    public final LinearLayout statelayout;
    public final TextView tipUpgrading;
    public final Button update;
    public final ImageView vbg;
    public final RelativeLayout vhintlayout;
    public final ProgressBar vprogressbar;
    public final LinearLayout vreboatlayout;

    /**
     * Arguments are assigned one-to-one; bind passes them in the same order the lookups run.
     */
    private ActDeviceForceUpgradeBinding(LinearLayout rootView, LinearLayout background, TextView forceTip1, TextView forceTip2, TextView forceTip3, LinearLayout statelayout, TextView tipUpgrading, Button update, ImageView vbg, RelativeLayout vhintlayout, ProgressBar vprogressbar, LinearLayout vreboatlayout) {
        this.rootView = rootView;
        this.background = background;
        this.forceTip1 = forceTip1;
        this.forceTip2 = forceTip2;
        this.forceTip3 = forceTip3;
        this.statelayout = statelayout;
        this.tipUpgrading = tipUpgrading;
        this.update = update;
        this.vbg = vbg;
        this.vhintlayout = vhintlayout;
        this.vprogressbar = vprogressbar;
        this.vreboatlayout = vreboatlayout;
    }

    @Override // viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, leaving the view detached.
     */
    public static ActDeviceForceUpgradeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActDeviceForceUpgradeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so LayoutInflater returns the layout root; attaching, if wanted,
        // happens just below.
        View inflate = layoutInflater.inflate(R.layout.act_device_force_upgrade, viewGroup, false);
        // attachToParent true requires a non-null viewGroup, otherwise addView throws.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActDeviceForceUpgradeBinding bind(View view) {
        // Each lookup first stores its id, so a failure anywhere in the chain leaves id naming the
        // missing view. For example, if vprogressbar is absent, id is R.id.vprogressbar when the
        // throw runs.
        int id = R.id.background;
        // The search covers descendants of view only. A found view of a different widget type
        // throws ClassCastException at its cast instead of reaching the missing-view path.
        LinearLayout background = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (background != null) {
            id = R.id.force_tip1;
            TextView forceTip1 = (TextView) ViewBindings.findChildViewById(view, id);
            if (forceTip1 != null) {
                id = R.id.force_tip2;
                TextView forceTip2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (forceTip2 != null) {
                    id = R.id.force_tip3;
                    TextView forceTip3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (forceTip3 != null) {
                        id = R.id.statelayout;
                        LinearLayout statelayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (statelayout != null) {
                            id = R.id.tip_upgrading;
                            TextView tipUpgrading = (TextView) ViewBindings.findChildViewById(view, id);
                            if (tipUpgrading != null) {
                                id = R.id.update;
                                Button update = (Button) ViewBindings.findChildViewById(view, id);
                                if (update != null) {
                                    id = R.id.vbg;
                                    ImageView vbg = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (vbg != null) {
                                        id = R.id.vhintlayout;
                                        RelativeLayout vhintlayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                        if (vhintlayout != null) {
                                            id = R.id.vprogressbar;
                                            ProgressBar vprogressbar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                            if (vprogressbar != null) {
                                                id = R.id.vreboatlayout;
                                                LinearLayout vreboatlayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (vreboatlayout != null) {
                                                    // Runs only when all eleven lookups succeeded; the
                                                    // root is cast to LinearLayout here.
                                                    return new ActDeviceForceUpgradeBinding((LinearLayout) view, background, forceTip1, forceTip2, forceTip3, statelayout, tipUpgrading, update, vbg, vhintlayout, vprogressbar, vreboatlayout);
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
        // The message is built from the resource name of the last id tried, which is the first one
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
