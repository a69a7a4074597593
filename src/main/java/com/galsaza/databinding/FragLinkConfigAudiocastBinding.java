/*
 * Binds frag_link_config_audiocast, whose root is a RelativeLayout, to typed fields for three
 * search text views, a ProgressWheel, two status text views and the included bottom step area.
 * bind looks up each id in order, stops at the first absent one and throws NullPointerException
 * with its resource name. Otherwise it returns a binding whose fields are all non-null. The
 * inflate overloads pass the freshly inflated root to bind, attaching it to a parent first only
 * when asked.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.views.view.progress.ProgressWheel;
import com.galsaza.triangle.R;

/**
 * Holds the views of frag_link_config_audiocast. The bottom step area is bound as
 * CaldeRioStepBtmNewBinding.
 */
public final class FragLinkConfigAudiocastBinding implements ViewBinding {

    /**
     * Exposed through getRoot with the narrowed RelativeLayout type.
     */
    private final RelativeLayout rootView;
    public final TextView devSearchEmail;
    public final ProgressWheel devSearchProgressbar;
    public final TextView devSearchPrompt;
    public final CaldeRioStepBtmNewBinding caldeRioStepBtm;
    public final TextView txtConfigNet;
    public final TextView txtWait;

    private FragLinkConfigAudiocastBinding(RelativeLayout rootView, TextView devSearchEmail, ProgressWheel devSearchProgressbar, TextView devSearchPrompt, CaldeRioStepBtmNewBinding caldeRioStepBtm, TextView txtConfigNet, TextView txtWait) {
        this.rootView = rootView;
        this.devSearchEmail = devSearchEmail;
        this.devSearchProgressbar = devSearchProgressbar;
        this.devSearchPrompt = devSearchPrompt;
        this.caldeRioStepBtm = caldeRioStepBtm;
        this.txtConfigNet = txtConfigNet;
        this.txtWait = txtWait;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragLinkConfigAudiocastBinding bind(View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // dev_search_email is checked first, so it is the one reported when several views,
            // including it, are missing.
            id = R.id.dev_search_email;
            TextView devSearchEmail = ViewBindings.findChildViewById(rootView, id);
            if (devSearchEmail == null) {
                break missingId;
            }

            id = R.id.dev_search_progressbar;
            // Inferred as ProgressWheel, so a view of another class under this id fails with
            // ClassCastException rather than with the missing-id message.
            ProgressWheel devSearchProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (devSearchProgressbar == null) {
                break missingId;
            }

            id = R.id.dev_search_prompt;
            TextView devSearchPrompt = ViewBindings.findChildViewById(rootView, id);
            if (devSearchPrompt == null) {
                break missingId;
            }

            id = R.id.easy_link_step_btm;
            // Resolved under easy_link_step_btm, not under an id matching the field name
            // caldeRioStepBtm.
            View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
            if (caldeRioStepBtm == null) {
                break missingId;
            }
            // Bound only after the null check above. Its own child views are left to
            // CaldeRioStepBtmNewBinding.bind.
            CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

            id = R.id.txt_config_net;
            TextView txtConfigNet = ViewBindings.findChildViewById(rootView, id);
            if (txtConfigNet == null) {
                break missingId;
            }

            id = R.id.txt_wait;
            TextView txtWait = ViewBindings.findChildViewById(rootView, id);
            if (txtWait == null) {
                break missingId;
            }

            // The cast succeeds only for a RelativeLayout root. It runs after all six lookups and
            // the nested bind have passed.
            return new FragLinkConfigAudiocastBinding((RelativeLayout) rootView, devSearchEmail, devSearchProgressbar, devSearchPrompt, binding_caldeRioStepBtm, txtConfigNet, txtWait);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a missing txt_wait yields a message ending in :id/txt_wait.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragLinkConfigAudiocastBinding inflate(LayoutInflater inflater) {
        // Gives no parent, so the root stays detached and gets no parent layout params.
        return inflate(inflater, null, false);
    }

    public static FragLinkConfigAudiocastBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the root itself; addView below does. A true attachToParent
        // with a null parent fails there.
        View root = inflater.inflate(R.layout.frag_link_config_audiocast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
