/*
 * Binds frag_link_config_aidu, a RelativeLayout-rooted layout, to typed fields: a ProgressWheel, a
 * LinearLayout container, a ProgressBar, four text views and the included bottom step area. bind
 * checks each id in a fixed order and throws NullPointerException naming the first one that is
 * absent. Both inflate overloads inflate the layout, optionally attach it and then call bind. A
 * successful bind therefore leaves no field null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.views.view.progress.ProgressWheel;
import com.galsaza.triangle.R;

/**
 * Holds the views of frag_link_config_aidu. caldeRioStepBtm here is an CaldeRioStepBtmBinding, not
 * the CaldeRioStepBtmNewBinding used by frag_link_cancel and frag_link_config_audiocast under the
 * same id.
 */
public final class FragLinkConfigAiduBinding implements ViewBinding {

    private final RelativeLayout rootView;
    /**
     * A ProgressWheel from com.views.view.progress, separate from the platform ProgressBar held in
     * progressEzlink.
     */
    public final ProgressWheel devSearchProgressbar;
    public final CaldeRioStepBtmBinding caldeRioStepBtm;
    /**
     * Looked up on its own like the other fields; bind does not check which views sit inside this
     * container.
     */
    public final LinearLayout progressContainer;
    public final ProgressBar progressEzlink;
    public final TextView progressText;
    public final TextView tvLabel1;
    public final TextView txtConfigNet;
    public final TextView txtWait;

    private FragLinkConfigAiduBinding(RelativeLayout rootView, ProgressWheel devSearchProgressbar, CaldeRioStepBtmBinding caldeRioStepBtm, LinearLayout progressContainer, ProgressBar progressEzlink, TextView progressText, TextView tvLabel1, TextView txtConfigNet, TextView txtWait) {
        this.rootView = rootView;
        this.devSearchProgressbar = devSearchProgressbar;
        this.caldeRioStepBtm = caldeRioStepBtm;
        this.progressContainer = progressContainer;
        this.progressEzlink = progressEzlink;
        this.progressText = progressText;
        this.tvLabel1 = tvLabel1;
        this.txtConfigNet = txtConfigNet;
        this.txtWait = txtWait;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragLinkConfigAiduBinding bind(View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.dev_search_progressbar;
            // The lookup's inferred type is ProgressWheel, so a different view class under this id
            // fails with ClassCastException rather than with the missing-id message.
            ProgressWheel devSearchProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (devSearchProgressbar == null) {
                break missingId;
            }

            id = R.id.easy_link_step_btm;
            // Found as a plain View under easy_link_step_btm, the same id the cancel and audiocast
            // layouts use for their bottom step area.
            View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
            if (caldeRioStepBtm == null) {
                break missingId;
            }
            // The included layout is bound as CaldeRioStepBtmBinding. Switching the include to the
            // other bottom layout requires changing this type, the field and the constructor
            // parameter.
            CaldeRioStepBtmBinding binding_caldeRioStepBtm = CaldeRioStepBtmBinding.bind(caldeRioStepBtm);

            id = R.id.progress_container;
            LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
            if (progressContainer == null) {
                break missingId;
            }

            id = R.id.progress_ezlink;
            // A platform ProgressBar; its declared type must match the view in the layout for the
            // inferred cast to succeed.
            ProgressBar progressEzlink = ViewBindings.findChildViewById(rootView, id);
            if (progressEzlink == null) {
                break missingId;
            }

            id = R.id.progress_text;
            TextView progressText = ViewBindings.findChildViewById(rootView, id);
            if (progressText == null) {
                break missingId;
            }

            id = R.id.tv_label1;
            // tv_label1 here is resolved within this layout's tree only, even though the Alexa
            // skill bindings use the same id.
            TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel1 == null) {
                break missingId;
            }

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

            // Needs a RelativeLayout root. Reached only after all eight lookups and the nested
            // bind succeed.
            return new FragLinkConfigAiduBinding((RelativeLayout) rootView, devSearchProgressbar, binding_caldeRioStepBtm, progressContainer, progressEzlink, progressText, tvLabel1, txtConfigNet, txtWait);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reports only the first missing id. For example, with both progress_text and txt_wait
        // absent, the message names progress_text.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragLinkConfigAiduBinding inflate(LayoutInflater inflater) {
        // The null parent leaves the root detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    public static FragLinkConfigAiduBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params at this point, and attaching is done separately
        // below. attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.frag_link_config_aidu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
