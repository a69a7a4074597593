/*
 * Binds the act_device_new_upgrade_varo layout to final, typed fields so callers can reach its
 * views without repeated lookups. inflate builds the view tree, attaches it by hand if asked, and
 * then delegates to bind. A caller that already has the tree can call bind directly. bind walks
 * the required ids one by one, aborts at the first missing view with a NullPointerException naming
 * that id's resource, and otherwise passes everything to the private constructor. The root, a
 * FrameLayout, is held twice: as rootView for getRoot and as the public vparentview.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActDeviceNewUpgradeVaroBinding implements ViewBinding {
    @NonNull
    public final ImageView vbg;

    @NonNull
    public final LinearLayout vdownlayout;

    @NonNull
    public final TextView vdownloadPercent;

    @NonNull
    public final TextView vdownloadStep;

    /**
     * Holds a nested binding, made in bind from the view found under R.id.vheader.
     */
    @NonNull
    public final ItemNavigationBarBinding vheader;

    @NonNull
    public final RelativeLayout vhintlayout;

    /**
     * Refers to the root itself; bind casts rootView instead of searching for an id.
     */
    @NonNull
    public final FrameLayout vparentview;

    @NonNull
    public final ProgressBar vprogressbarDownload;

    @NonNull
    public final ProgressBar vprogressbarReboat;

    @NonNull
    public final ProgressBar vprogressbarUpgrade;

    @NonNull
    public final TextView vreboatStep;

    @NonNull
    public final TextView vreboatTime;

    @NonNull
    public final LinearLayout vreboatlayout;

    /**
     * Checked in bind after vreboatlayout and before vupgrade_percent, so that is where its
     * absence is reported in the lookup order.
     */
    @NonNull
    public final TextView vtxtLabel1;

    @NonNull
    public final TextView vupgradePercent;

    @NonNull
    public final TextView vupgradeStep;

    @NonNull
    public final LinearLayout vupgradelayout;

    /**
     * Private, and exposed only through getRoot; bind requires it to be a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Private: only bind creates instances, after every looked-up view has passed its null check.
     */
    private ActDeviceNewUpgradeVaroBinding(@NonNull FrameLayout rootView, @NonNull ImageView vbg,
            @NonNull LinearLayout vdownlayout, @NonNull TextView vdownloadPercent,
            @NonNull TextView vdownloadStep, @NonNull ItemNavigationBarBinding vheader,
            @NonNull RelativeLayout vhintlayout, @NonNull FrameLayout vparentview,
            @NonNull ProgressBar vprogressbarDownload, @NonNull ProgressBar vprogressbarReboat,
            @NonNull ProgressBar vprogressbarUpgrade, @NonNull TextView vreboatStep,
            @NonNull TextView vreboatTime, @NonNull LinearLayout vreboatlayout,
            @NonNull TextView vtxtLabel1, @NonNull TextView vupgradePercent,
            @NonNull TextView vupgradeStep, @NonNull LinearLayout vupgradelayout) {
        this.rootView = rootView;
        this.vbg = vbg;
        this.vdownlayout = vdownlayout;
        this.vdownloadPercent = vdownloadPercent;
        this.vdownloadStep = vdownloadStep;
        this.vheader = vheader;
        this.vhintlayout = vhintlayout;
        this.vparentview = vparentview;
        this.vprogressbarDownload = vprogressbarDownload;
        this.vprogressbarReboat = vprogressbarReboat;
        this.vprogressbarUpgrade = vprogressbarUpgrade;
        this.vreboatStep = vreboatStep;
        this.vreboatTime = vreboatTime;
        this.vreboatlayout = vreboatlayout;
        this.vtxtLabel1 = vtxtLabel1;
        this.vupgradePercent = vupgradePercent;
        this.vupgradeStep = vupgradeStep;
        this.vupgradelayout = vupgradelayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with a null parent and no attach, so the root is returned detached and without
     * parent-derived layout params.
     */
    @NonNull
    public static ActDeviceNewUpgradeVaroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent with a null parent fails at addView, so a parent must be supplied
     * whenever attaching is requested.
     */
    @NonNull
    public static ActDeviceNewUpgradeVaroBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; parent, if given, only supplies layout params, and
        // the optional attach happens in the next step.
        View root = inflater.inflate(R.layout.act_device_new_upgrade_varo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing-view exception from bind comes after the root may already have been added to
        // parent.
        return bind(root);
    }

    /**
     * The id lookups go through ViewBindings, and the holder stores exactly what was found;
     * nothing is looked up again later.
     */
    @NonNull
    public static ActDeviceNewUpgradeVaroBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so a break out of this labelled block leaves in id the
        // first required view that came back null; later ids are skipped.
        missingId: {
            id = R.id.vbg;
            ImageView vbg = ViewBindings.findChildViewById(rootView, id);
            if (vbg == null) {
                break missingId;
            }

            id = R.id.vdownlayout;
            LinearLayout vdownlayout = ViewBindings.findChildViewById(rootView, id);
            if (vdownlayout == null) {
                break missingId;
            }

            id = R.id.vdownload_percent;
            TextView vdownloadPercent = ViewBindings.findChildViewById(rootView, id);
            if (vdownloadPercent == null) {
                break missingId;
            }

            id = R.id.vdownload_step;
            TextView vdownloadStep = ViewBindings.findChildViewById(rootView, id);
            if (vdownloadStep == null) {
                break missingId;
            }

            id = R.id.vheader;
            // Kept as a plain View so the header's own binding class can read its children.
            View vheader = ViewBindings.findChildViewById(rootView, id);
            if (vheader == null) {
                break missingId;
            }
            // The header is wrapped before the lookups resume with vhintlayout.
            ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

            id = R.id.vhintlayout;
            RelativeLayout vhintlayout = ViewBindings.findChildViewById(rootView, id);
            if (vhintlayout == null) {
                break missingId;
            }

            // Not checked for null: this is a cast of the root, which throws ClassCastException if
            // the root is some other view type.
            FrameLayout vparentview = (FrameLayout) rootView;

            id = R.id.vprogressbar_download;
            ProgressBar vprogressbarDownload = ViewBindings.findChildViewById(rootView, id);
            if (vprogressbarDownload == null) {
                break missingId;
            }

            id = R.id.vprogressbar_reboat;
            ProgressBar vprogressbarReboat = ViewBindings.findChildViewById(rootView, id);
            if (vprogressbarReboat == null) {
                break missingId;
            }

            id = R.id.vprogressbar_upgrade;
            ProgressBar vprogressbarUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (vprogressbarUpgrade == null) {
                break missingId;
            }

            id = R.id.vreboat_step;
            TextView vreboatStep = ViewBindings.findChildViewById(rootView, id);
            if (vreboatStep == null) {
                break missingId;
            }

            id = R.id.vreboat_time;
            TextView vreboatTime = ViewBindings.findChildViewById(rootView, id);
            if (vreboatTime == null) {
                break missingId;
            }

            id = R.id.vreboatlayout;
            LinearLayout vreboatlayout = ViewBindings.findChildViewById(rootView, id);
            if (vreboatlayout == null) {
                break missingId;
            }

            id = R.id.vtxt_label1;
            TextView vtxtLabel1 = ViewBindings.findChildViewById(rootView, id);
            if (vtxtLabel1 == null) {
                break missingId;
            }

            id = R.id.vupgrade_percent;
            TextView vupgradePercent = ViewBindings.findChildViewById(rootView, id);
            if (vupgradePercent == null) {
                break missingId;
            }

            id = R.id.vupgrade_step;
            TextView vupgradeStep = ViewBindings.findChildViewById(rootView, id);
            if (vupgradeStep == null) {
                break missingId;
            }

            id = R.id.vupgradelayout;
            LinearLayout vupgradelayout = ViewBindings.findChildViewById(rootView, id);
            if (vupgradelayout == null) {
                break missingId;
            }

            // Only reached when all lookups found their view; the root is cast once more and also
            // passed as vparentview.
            return new ActDeviceNewUpgradeVaroBinding((FrameLayout) rootView, vbg, vdownlayout,
                    vdownloadPercent, vdownloadStep, binding_vheader, vhintlayout, vparentview,
                    vprogressbarDownload, vprogressbarReboat, vprogressbarUpgrade, vreboatStep,
                    vreboatTime, vreboatlayout, vtxtLabel1, vupgradePercent, vupgradeStep,
                    vupgradelayout);
        }
        // Example: with every view up to vreboatlayout present but vtxt_label1 absent, id holds
        // R.id.vtxt_label1 and getResourceName gives its full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // The layout missing a required view ends here, so no caller ever receives a binding with
        // a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
