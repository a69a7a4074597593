/*
 * Binds frag_link_cancel, whose root is a RelativeLayout, to typed fields for its text views, a
 * RelativeLayout and the included bottom step area. bind walks the ids in a fixed order and wraps
 * the include as soon as it is found. It either returns a fully populated binding or throws a
 * NullPointerException with the resource name of the first missing id. Both inflate overloads end
 * in bind, so the same checks apply however the view is obtained.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * Holds the views of frag_link_cancel. caldeRioStepBtm is a nested CaldeRioStepBtmNewBinding,
 * while the other fields are plain views.
 */
public final class FragLinkCancelBinding implements ViewBinding {

    /**
     * Exposed as RelativeLayout through getRoot, so callers get the concrete root type without
     * casting.
     */
    private final RelativeLayout rootView;
    public final TextView cancelAll;
    /**
     * Looked up under R.id.easy_link_step_btm, an id that does not match this field's name.
     */
    public final CaldeRioStepBtmNewBinding caldeRioStepBtm;
    public final TextView lineFailNotice;
    public final TextView selectTip;
    public final TextView selectTip02;
    public final RelativeLayout vezlinkFailedLayoutA;
    public final TextView vtxtConnect;
    public final TextView vtxtRetry;

    private FragLinkCancelBinding(RelativeLayout rootView, TextView cancelAll, CaldeRioStepBtmNewBinding caldeRioStepBtm, TextView lineFailNotice, TextView selectTip, TextView selectTip02, RelativeLayout vezlinkFailedLayoutA, TextView vtxtConnect, TextView vtxtRetry) {
        this.rootView = rootView;
        this.cancelAll = cancelAll;
        this.caldeRioStepBtm = caldeRioStepBtm;
        this.lineFailNotice = lineFailNotice;
        this.selectTip = selectTip;
        this.selectTip02 = selectTip02;
        this.vezlinkFailedLayoutA = vezlinkFailedLayoutA;
        this.vtxtConnect = vtxtConnect;
        this.vtxtRetry = vtxtRetry;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragLinkCancelBinding bind(View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.cancel_all;
            TextView cancelAll = ViewBindings.findChildViewById(rootView, id);
            if (cancelAll == null) {
                break missingId;
            }

            // Renaming the include id in the layout means changing this constant; the field name
            // caldeRioStepBtm does not follow it.
            id = R.id.easy_link_step_btm;
            View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
            if (caldeRioStepBtm == null) {
                break missingId;
            }
            // The nested binding is built before the remaining lookups. If a later view is
            // missing, this work is dropped and the exception names that later id.
            CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

            id = R.id.line_fail_notice;
            TextView lineFailNotice = ViewBindings.findChildViewById(rootView, id);
            if (lineFailNotice == null) {
                break missingId;
            }

            id = R.id.select_tip;
            TextView selectTip = ViewBindings.findChildViewById(rootView, id);
            if (selectTip == null) {
                break missingId;
            }

            id = R.id.select_tip02;
            TextView selectTip02 = ViewBindings.findChildViewById(rootView, id);
            if (selectTip02 == null) {
                break missingId;
            }

            // The id ends in an uppercase A, and this constant must match that exact spelling.
            id = R.id.vezlink_failed_layoutA;
            RelativeLayout vezlinkFailedLayoutA = ViewBindings.findChildViewById(rootView, id);
            if (vezlinkFailedLayoutA == null) {
                break missingId;
            }

            id = R.id.vtxt_connect;
            TextView vtxtConnect = ViewBindings.findChildViewById(rootView, id);
            if (vtxtConnect == null) {
                break missingId;
            }

            id = R.id.vtxt_retry;
            TextView vtxtRetry = ViewBindings.findChildViewById(rootView, id);
            if (vtxtRetry == null) {
                break missingId;
            }

            // The cast needs a RelativeLayout root. It runs only after all eight lookups,
            // including the nested bind, have succeeded.
            return new FragLinkCancelBinding((RelativeLayout) rootView, cancelAll, binding_caldeRioStepBtm, lineFailNotice, selectTip, selectTip02, vezlinkFailedLayoutA, vtxtConnect, vtxtRetry);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name, such as one ending in :id/vtxt_retry when
        // only that last view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragLinkCancelBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the result is detached and lacks parent-derived layout params.
        return inflate(inflater, null, false);
    }

    public static FragLinkCancelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is applied through addView below rather than by the inflater. A true
        // value requires a non-null parent.
        View root = inflater.inflate(R.layout.frag_link_cancel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
