/*
 * Binds the frag_link_config_network layout: bind finds an ImageView, two text views and a nested
 * CaldeRioStepBtmBinding by ID and stores them in final fields. inflate creates the tree
 * unattached, adds it to the parent if asked, then binds it. The first missing child ends binding
 * with a NullPointerException naming its ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragLinkConfigNetworkBinding implements ViewBinding {

    private final RelativeLayout rootView;
    public final ImageView connectWating;
    public final CaldeRioStepBtmBinding caldeRioStepBtm;
    public final TextView txtConfigNet;
    public final TextView txtWait;

    private FragLinkConfigNetworkBinding(RelativeLayout rootView, ImageView connectWating,
            CaldeRioStepBtmBinding caldeRioStepBtm, TextView txtConfigNet, TextView txtWait) {
        this.rootView = rootView;
        this.connectWating = connectWating;
        this.caldeRioStepBtm = caldeRioStepBtm;
        this.txtConfigNet = txtConfigNet;
        this.txtWait = txtWait;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragLinkConfigNetworkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragLinkConfigNetworkBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        View root = inflater.inflate(R.layout.frag_link_config_network, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragLinkConfigNetworkBinding bind(View rootView) {
        int id;
        // id always holds the ID being looked up, so breaking out on a null leaves that ID for the
        // throw. For example, a missing connect_wating is reported as connect_wating and the other
        // three checks are skipped.
        missingId: {
            id = R.id.connect_wating;
            ImageView connectWating = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (connectWating == null) {
                break missingId;
            }

            id = R.id.easy_link_step_btm;
            View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
            if (caldeRioStepBtm == null) {
                break missingId;
            }
            // The nested binding runs its own lookups here; an exception it throws leaves this
            // method before txt_config_net is looked up.
            CaldeRioStepBtmBinding binding_caldeRioStepBtm = CaldeRioStepBtmBinding.bind(caldeRioStepBtm);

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

            // All four lookups succeeded; the cast of rootView throws ClassCastException if the
            // root is not a RelativeLayout.
            return new FragLinkConfigNetworkBinding((RelativeLayout) rootView, connectWating,
                    binding_caldeRioStepBtm, txtConfigNet, txtWait);
        }
        // Turns the failed ID into its resource name so the message identifies which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
