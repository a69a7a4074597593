/*
 * Binds the frag_link_config_doss layout, holding a ProgressWheel, four text views and a nested
 * CaldeRioStepBtmBinding in final fields. inflate builds the tree and passes its root to bind.
 * bind checks the required children in a fixed order and throws a NullPointerException naming the
 * first one that is missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.views.view.progress.ProgressWheel;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragLinkConfigDossBinding implements ViewBinding {

    private final RelativeLayout rootView;
    public final ProgressWheel devSearchProgressbar;
    public final CaldeRioStepBtmBinding caldeRioStepBtm;
    public final TextView tvAlterHint;
    public final TextView txtConfigNet;
    public final TextView txtWait;
    public final TextView vtxtAlternate;

    private FragLinkConfigDossBinding(RelativeLayout rootView,
            ProgressWheel devSearchProgressbar, CaldeRioStepBtmBinding caldeRioStepBtm,
            TextView tvAlterHint, TextView txtConfigNet, TextView txtWait, TextView vtxtAlternate) {
        this.rootView = rootView;
        this.devSearchProgressbar = devSearchProgressbar;
        this.caldeRioStepBtm = caldeRioStepBtm;
        this.tvAlterHint = tvAlterHint;
        this.txtConfigNet = txtConfigNet;
        this.txtWait = txtWait;
        this.vtxtAlternate = vtxtAlternate;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragLinkConfigDossBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragLinkConfigDossBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that bind gets the layout root; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.frag_link_config_doss, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragLinkConfigDossBinding bind(View rootView) {
        int id;
        // A null lookup breaks out with id still holding that ID, so the throw after the block
        // names it. For example, a missing txt_wait stops binding before vtxt_alternate is
        // checked.
        missingId: {
            id = R.id.dev_search_progressbar;
            // A view with this ID of a type other than ProgressWheel throws ClassCastException,
            // not the missing-view error.
            ProgressWheel devSearchProgressbar = (ProgressWheel) ViewBindings.findChildViewById(rootView, id);
            if (devSearchProgressbar == null) {
                break missingId;
            }

            id = R.id.easy_link_step_btm;
            View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
            if (caldeRioStepBtm == null) {
                break missingId;
            }
            // The nested binding is created before the later lookups, so its own failures show up
            // first.
            CaldeRioStepBtmBinding binding_caldeRioStepBtm = CaldeRioStepBtmBinding.bind(caldeRioStepBtm);

            id = R.id.tv_alter_hint;
            TextView tvAlterHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAlterHint == null) {
                break missingId;
            }

            id = R.id.txt_config_net;
            TextView txtConfigNet = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtConfigNet == null) {
                break missingId;
            }

            id = R.id.txt_wait;
            TextView txtWait = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtWait == null) {
                break missingId;
            }

            id = R.id.vtxt_alternate;
            TextView vtxtAlternate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vtxtAlternate == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; the root must be a RelativeLayout for the
            // cast.
            return new FragLinkConfigDossBinding((RelativeLayout) rootView, devSearchProgressbar,
                    binding_caldeRioStepBtm, tvAlterHint, txtConfigNet, txtWait, vtxtAlternate);
        }
        // Resolves the ID of the failed lookup to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
