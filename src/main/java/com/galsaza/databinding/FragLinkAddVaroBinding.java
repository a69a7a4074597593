/*
 * Wraps the inflated layout frag_link_add_varo, whose root must be a LinearLayout, and gives typed
 * references to ten of its child views. Callers either use one of the inflate methods, which
 * always finish by calling bind, or pass an already inflated root straight to bind. bind looks up
 * every id in a fixed order. It either builds the object from the full set or throws, so a
 * constructed binding never holds a null view field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.Radar;

public final class FragLinkAddVaroBinding implements ViewBinding {

    /**
     * Private and exposed only through getRoot, whose return type narrows View to LinearLayout so
     * callers need no cast.
     */
    private final LinearLayout rootView;
    public final Button btnConfirm;
    public final Button btnDevAdd;
    public final Button btnDevWifiSetting;
    public final Radar radar;
    public final TextView tvVaroWifiHint;
    public final TextView txtHintDevNoInternet;
    public final TextView txtHintDevStatus;
    public final TextView txtSearchHint;
    public final TextView txtSearchResults;
    public final LinearLayout vlayout1;

    /**
     * Private so that instances come only from bind, once every view has been found.
     */
    private FragLinkAddVaroBinding(LinearLayout rootView, Button btnConfirm, Button btnDevAdd, Button btnDevWifiSetting, Radar radar, TextView tvVaroWifiHint, TextView txtHintDevNoInternet, TextView txtHintDevStatus, TextView txtSearchHint, TextView txtSearchResults, LinearLayout vlayout1) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnDevAdd = btnDevAdd;
        this.btnDevWifiSetting = btnDevWifiSetting;
        this.radar = radar;
        this.tvVaroWifiHint = tvVaroWifiHint;
        this.txtHintDevNoInternet = txtHintDevNoInternet;
        this.txtHintDevStatus = txtHintDevStatus;
        this.txtSearchHint = txtSearchHint;
        this.txtSearchResults = txtSearchResults;
        this.vlayout1 = vlayout1;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragLinkAddVaroBinding bind(View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this labeled block with id still holding the id that
        // failed, and control falls through to the throw below. When every lookup succeeds, bind
        // returns from inside the block instead.
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            // Lookups stop at the first missing view, so only that one is reported even if later
            // ones are also absent.
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btn_dev_add;
            Button btnDevAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnDevAdd == null) {
                break missingId;
            }

            id = R.id.btn_dev_wifi_setting;
            Button btnDevWifiSetting = ViewBindings.findChildViewById(rootView, id);
            if (btnDevWifiSetting == null) {
                break missingId;
            }

            id = R.id.radar;
            // findChildViewById is generic, so a view whose class is not Radar fails with
            // ClassCastException here rather than with the missing-id message.
            Radar radar = ViewBindings.findChildViewById(rootView, id);
            if (radar == null) {
                break missingId;
            }

            id = R.id.tv_varo_wifi_hint;
            TextView tvVaroWifiHint = ViewBindings.findChildViewById(rootView, id);
            if (tvVaroWifiHint == null) {
                break missingId;
            }

            id = R.id.txt_hint_dev_no_internet;
            TextView txtHintDevNoInternet = ViewBindings.findChildViewById(rootView, id);
            if (txtHintDevNoInternet == null) {
                break missingId;
            }

            id = R.id.txt_hint_dev_status;
            TextView txtHintDevStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtHintDevStatus == null) {
                break missingId;
            }

            id = R.id.txt_search_hint;
            TextView txtSearchHint = ViewBindings.findChildViewById(rootView, id);
            if (txtSearchHint == null) {
                break missingId;
            }

            id = R.id.txt_search_results;
            TextView txtSearchResults = ViewBindings.findChildViewById(rootView, id);
            if (txtSearchResults == null) {
                break missingId;
            }

            id = R.id.vlayout1;
            LinearLayout vlayout1 = ViewBindings.findChildViewById(rootView, id);
            if (vlayout1 == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type fails
            // here with ClassCastException, after all lookups have passed.
            return new FragLinkAddVaroBinding((LinearLayout) rootView, btnConfirm, btnDevAdd, btnDevWifiSetting, radar, tvVaroWifiHint, txtHintDevNoInternet, txtHintDevStatus, txtSearchHint, txtSearchResults, vlayout1);
        }
        // getResourceName returns the name in package:type/entry form. For example, a missing
        // btn_dev_add gives a message ending in :id/btn_dev_add.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragLinkAddVaroBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the root is inflated without parent layout params and left
        // detached.
        return inflate(inflater, null, false);
    }

    public static FragLinkAddVaroBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is not passed to the inflater; parent only supplies layout params, and
        // attaching is done separately below. With attachToParent true, parent must not be null,
        // or addView fails.
        View root = inflater.inflate(R.layout.frag_link_add_varo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
