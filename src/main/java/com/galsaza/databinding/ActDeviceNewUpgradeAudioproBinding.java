/*
 * Gives typed access to the act_device_new_upgrade_audiopro layout, whose FrameLayout root holds
 * three ProgressBars and their text views. inflate builds the layout and delegates to bind, which
 * resolves sixteen children and wraps vheader in an ItemNavigationBarBinding. The seventeenth
 * field, vparentview, is not looked up but filled with the root itself. A missing child stops bind
 * with a NullPointerException that names it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActDeviceNewUpgradeAudioproBinding implements ViewBinding {
    public final TextView powertipAudiopro;
    /**
     * Same object as vparentview, because bind passes the root for both.
     */
    private final FrameLayout rootView;
    public final ImageView vbgAudiopro;
    public final LinearLayout vdownlayout;
    public final TextView vdownloadPercent;
    public final TextView vdownloadStep;
    /**
     * Nested binding, so the header's inner views are reached through vheader's own fields.
     */
    public final ItemNavigationBarBinding vheader;
    public final RelativeLayout vhintlayoutAudiopro;
    /**
     * Not found by lookup; findChildViewById only searches below the root, so the root's own view
     * fills this field.
     */
    public final FrameLayout vparentview;
    public final ProgressBar vprogressbarDownload;
    public final ProgressBar vprogressbarReboat;
    public final ProgressBar vprogressbarUpgrade;
    public final TextView vreboatStep;
    public final TextView vreboatTime;
    public final LinearLayout vreboatlayout;
    public final TextView vupgradePercent;
    public final TextView vupgradeStep;
    public final LinearLayout vupgradelayout;

    /**
     * Parameter order must match the call in bind; rootView and vparentview both take a
     * FrameLayout, and bind supplies the same view for each.
     */
    private ActDeviceNewUpgradeAudioproBinding(FrameLayout rootView, TextView powertipAudiopro, ImageView vbgAudiopro, LinearLayout vdownlayout, TextView vdownloadPercent, TextView vdownloadStep, ItemNavigationBarBinding vheader, RelativeLayout vhintlayoutAudiopro, FrameLayout vparentview, ProgressBar vprogressbarDownload, ProgressBar vprogressbarReboat, ProgressBar vprogressbarUpgrade, TextView vreboatStep, TextView vreboatTime, LinearLayout vreboatlayout, TextView vupgradePercent, TextView vupgradeStep, LinearLayout vupgradelayout) {
        this.rootView = rootView;
        this.powertipAudiopro = powertipAudiopro;
        this.vbgAudiopro = vbgAudiopro;
        this.vdownlayout = vdownlayout;
        this.vdownloadPercent = vdownloadPercent;
        this.vdownloadStep = vdownloadStep;
        this.vheader = vheader;
        this.vhintlayoutAudiopro = vhintlayoutAudiopro;
        this.vparentview = vparentview;
        this.vprogressbarDownload = vprogressbarDownload;
        this.vprogressbarReboat = vprogressbarReboat;
        this.vprogressbarUpgrade = vprogressbarUpgrade;
        this.vreboatStep = vreboatStep;
        this.vreboatTime = vreboatTime;
        this.vreboatlayout = vreboatlayout;
        this.vupgradePercent = vupgradePercent;
        this.vupgradeStep = vupgradeStep;
        this.vupgradelayout = vupgradelayout;
    }

    @Override // viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Creates the layout with no parent, detached and without container layout parameters.
     */
    public static ActDeviceNewUpgradeAudioproBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActDeviceNewUpgradeAudioproBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the layout root is returned; the parent only supplies layout
        // parameters.
        View inflate = layoutInflater.inflate(R.layout.act_device_new_upgrade_audiopro, viewGroup, false);
        // Attaching by hand means a null viewGroup with attachToParent true throws at addView.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActDeviceNewUpgradeAudioproBinding bind(View view) {
        // id is set before every lookup so the throw at the end reports the first missing view.
        // For example, an absent vreboat_time leaves id at R.id.vreboat_time.
        int id = R.id.powertip_audiopro;
        // Each cast assumes the layout gives that id the stated widget type; a mismatch throws
        // ClassCastException rather than the missing-view exception.
        TextView powertipAudiopro = (TextView) ViewBindings.findChildViewById(view, id);
        if (powertipAudiopro != null) {
            id = R.id.vbg_audiopro;
            ImageView vbgAudiopro = (ImageView) ViewBindings.findChildViewById(view, id);
            if (vbgAudiopro != null) {
                id = R.id.vdownlayout;
                LinearLayout vdownlayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (vdownlayout != null) {
                    id = R.id.vdownload_percent;
                    TextView vdownloadPercent = (TextView) ViewBindings.findChildViewById(view, id);
                    if (vdownloadPercent != null) {
                        id = R.id.vdownload_step;
                        TextView vdownloadStep = (TextView) ViewBindings.findChildViewById(view, id);
                        if (vdownloadStep != null) {
                            id = R.id.vheader;
                            // Fetched as a plain View and null-checked before being handed to
                            // ItemNavigationBarBinding.bind.
                            View vheaderView = ViewBindings.findChildViewById(view, id);
                            if (vheaderView != null) {
                                ItemNavigationBarBinding vheader = ItemNavigationBarBinding.bind(vheaderView);
                                id = R.id.vhintlayout_audiopro;
                                RelativeLayout vhintlayoutAudiopro = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                if (vhintlayoutAudiopro != null) {
                                    // The root view doubles as the vparentview field.
                                    FrameLayout frameLayout = (FrameLayout) view;
                                    // After the cast, the remaining eight lookups follow the same
                                    // pattern, still tracking id for the error message.
                                    id = R.id.vprogressbar_download;
                                    ProgressBar vprogressbarDownload = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                    if (vprogressbarDownload != null) {
                                        id = R.id.vprogressbar_reboat;
                                        ProgressBar vprogressbarReboat = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                        if (vprogressbarReboat != null) {
                                            id = R.id.vprogressbar_upgrade;
                                            ProgressBar vprogressbarUpgrade = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                            if (vprogressbarUpgrade != null) {
                                                id = R.id.vreboat_step;
                                                TextView vreboatStep = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (vreboatStep != null) {
                                                    id = R.id.vreboat_time;
                                                    TextView vreboatTime = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (vreboatTime != null) {
                                                        id = R.id.vreboatlayout;
                                                        LinearLayout vreboatlayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                        if (vreboatlayout != null) {
                                                            id = R.id.vupgrade_percent;
                                                            TextView vupgradePercent = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (vupgradePercent != null) {
                                                                id = R.id.vupgrade_step;
                                                                TextView vupgradeStep = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (vupgradeStep != null) {
                                                                    id = R.id.vupgradelayout;
                                                                    LinearLayout vupgradelayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                    if (vupgradelayout != null) {
                                                                        // frameLayout is passed twice, first as rootView and
                                                                        // then in the vparentview slot.
                                                                        return new ActDeviceNewUpgradeAudioproBinding(frameLayout, powertipAudiopro, vbgAudiopro, vdownlayout, vdownloadPercent, vdownloadStep, vheader, vhintlayoutAudiopro, frameLayout, vprogressbarDownload, vprogressbarReboat, vprogressbarUpgrade, vreboatStep, vreboatTime, vreboatlayout, vupgradePercent, vupgradeStep, vupgradelayout);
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
        // Reached only when a lookup returned null; getResourceName converts the last assigned id
        // into its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
