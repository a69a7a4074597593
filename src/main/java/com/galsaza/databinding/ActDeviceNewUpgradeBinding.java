/*
 * Gives typed, non-null references to the views of the act_device_new_upgrade layout. A caller
 * gets an instance in one of two ways: it calls one of the two inflate methods, which both end in
 * bind, or it passes an already inflated view tree straight to bind. bind looks up each required
 * child by id in a fixed order and stops at the first one that is absent, turning that id into a
 * NullPointerException that carries the resource name. When every lookup succeeds it builds the
 * immutable holder, whose FrameLayout root is also exposed as vparentview.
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

public final class ActDeviceNewUpgradeBinding implements ViewBinding {
    @NonNull
    public final ImageView vbg;

    @NonNull
    public final LinearLayout vdownlayout;

    @NonNull
    public final TextView vdownloadPercent;

    @NonNull
    public final TextView vdownloadStep;

    /**
     * Not a raw view: bind wraps the header view it finds in an ItemNavigationBarBinding.
     */
    @NonNull
    public final ItemNavigationBarBinding vheader;

    @NonNull
    public final RelativeLayout vhintlayout;

    /**
     * Same object as rootView; bind fills it by casting the root, not by an id lookup.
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

    @NonNull
    public final TextView vupgradePercent;

    @NonNull
    public final TextView vupgradeStep;

    @NonNull
    public final LinearLayout vupgradelayout;

    /**
     * Root of the inflated tree, returned by getRoot; the layout's root must be a FrameLayout or
     * the casts in bind fail.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Private, so instances come only from bind, which has already checked each looked-up view for
     * null.
     */
    private ActDeviceNewUpgradeBinding(@NonNull FrameLayout rootView, @NonNull ImageView vbg,
            @NonNull LinearLayout vdownlayout, @NonNull TextView vdownloadPercent,
            @NonNull TextView vdownloadStep, @NonNull ItemNavigationBarBinding vheader,
            @NonNull RelativeLayout vhintlayout, @NonNull FrameLayout vparentview,
            @NonNull ProgressBar vprogressbarDownload, @NonNull ProgressBar vprogressbarReboat,
            @NonNull ProgressBar vprogressbarUpgrade, @NonNull TextView vreboatStep,
            @NonNull TextView vreboatTime, @NonNull LinearLayout vreboatlayout,
            @NonNull TextView vupgradePercent, @NonNull TextView vupgradeStep,
            @NonNull LinearLayout vupgradelayout) {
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
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached.
     */
    @NonNull
    public static ActDeviceNewUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent as true requires a non-null parent, because the root is added to it
     * directly.
     */
    @NonNull
    public static ActDeviceNewUpgradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can still build the root's
        // layout params from it, while attaching is done by hand below.
        View root = inflater.inflate(R.layout.act_device_new_upgrade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view is reported only once the root is already
        // inside the parent.
        return bind(root);
    }

    /**
     * Accepts any view tree that has the right ids, not only one made by inflate; the returned
     * holder keeps the references it found and does no later lookups.
     */
    @NonNull
    public static ActDeviceNewUpgradeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its id in id first, so breaking out of this block leaves id naming
        // the first view not found; lookups run in declaration order and none after a failure is
        // tried.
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
            // Looked up as a plain View because the header is handed on to its own binding class.
            View vheader = ViewBindings.findChildViewById(rootView, id);
            if (vheader == null) {
                break missingId;
            }
            ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

            id = R.id.vhintlayout;
            RelativeLayout vhintlayout = ViewBindings.findChildViewById(rootView, id);
            if (vhintlayout == null) {
                break missingId;
            }

            // No lookup or null check here: the root itself is cast, which throws
            // ClassCastException if the root is not a FrameLayout.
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

            // Reached only when all lookups succeeded; the cast root is passed both as rootView
            // and, through vparentview, as the same FrameLayout.
            return new ActDeviceNewUpgradeBinding((FrameLayout) rootView, vbg, vdownlayout,
                    vdownloadPercent, vdownloadStep, binding_vheader, vhintlayout, vparentview,
                    vprogressbarDownload, vprogressbarReboat, vprogressbarUpgrade, vreboatStep,
                    vreboatTime, vreboatlayout, vupgradePercent, vupgradeStep, vupgradelayout);
        }
        // Example: if vbg, vdownlayout and vdownload_percent are found but vdownload_step is not,
        // id still holds R.id.vdownload_step, and getResourceName turns it into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks a required view yields this exception and never a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
