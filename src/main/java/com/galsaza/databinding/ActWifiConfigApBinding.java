/*
 * Maps the nine named views of the act_wifi_config_ap layout, rooted at a RelativeLayout, onto
 * public fields. inflate creates the tree and delegates to bind, which looks up eight children by
 * id, takes vcontent to be the root itself, and calls the private constructor once all are
 * present. The header here is held as a plain RelativeLayout rather than a nested binding. A
 * missing id stops binding with a NullPointerException naming the first one absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * A view binding for a single layout file.
 */
public final class ActWifiConfigApBinding implements ViewBinding {
    /**
     * The root view where all of the views which are bound exist.
     */
    @NonNull
    private final RelativeLayout rootView;

    public final RelativeLayout deviceAddAliasbox;

    public final Button deviceAddRefresh;

    public final ImageView vback;

    /**
     * Same object as rootView: bind assigns the cast root, not a looked-up child.
     */
    public final RelativeLayout vcontent;

    public final TextView vdeviceSelectNamedhint;

    /**
     * A plain RelativeLayout found by id; no sub-binding is created for the header in this layout.
     */
    public final RelativeLayout vheader;

    public final ListView vlist;

    public final TextView vtitle;

    public final ImageView wifiMidbox;

    private ActWifiConfigApBinding(
            @NonNull RelativeLayout rootView,
            RelativeLayout deviceAddAliasbox,
            Button deviceAddRefresh,
            ImageView vback,
            RelativeLayout vcontent,
            TextView vdeviceSelectNamedhint,
            RelativeLayout vheader,
            ListView vlist,
            TextView vtitle,
            ImageView wifiMidbox) {
        this.rootView = rootView;
        this.deviceAddAliasbox = deviceAddAliasbox;
        this.deviceAddRefresh = deviceAddRefresh;
        this.vback = vback;
        this.vcontent = vcontent;
        this.vdeviceSelectNamedhint = vdeviceSelectNamedhint;
        this.vheader = vheader;
        this.vlist = vlist;
        this.vtitle = vtitle;
        this.wifiMidbox = wifiMidbox;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Creates and binds a new instance of ActWifiConfigApBinding for the layout
     * com.galsaza.triangle.R.layout.act_wifi_config_ap
     * @return A new fully bound binding.
     */
    public static ActWifiConfigApBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and no attach, so the caller must add the returned root to a
        // hierarchy and supply its layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Creates and binds a new instance of ActWifiConfigApBinding for the layout
     * com.galsaza.triangle.R.layout.act_wifi_config_ap
     * @return A new fully bound binding.
     */
    @NonNull
    public static ActWifiConfigApBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup is passed only for layout params with attach set to false; the addView below
        // does the attaching and requires a non-null viewGroup when attachToParent is true.
        View view = inflater.inflate(R.layout.act_wifi_config_ap, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the provided views into a new instance of ActWifiConfigApBinding
     * @return A new fully bound binding.
     * @throws NullPointerException if any of the views for binding are null.
     */
    @NonNull
    public static ActWifiConfigApBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup that yields null saves its id and breaks out; the constructor below runs
        // only after all eight lookups succeed.
        missingId: {
            RelativeLayout deviceAddAliasbox = ViewBindings.findChildViewById(rootView, R.id.device_add_aliasbox);
            if (deviceAddAliasbox == null) {
                id = R.id.device_add_aliasbox;
                break missingId;
            }
            Button deviceAddRefresh = ViewBindings.findChildViewById(rootView, R.id.device_add_refresh);
            if (deviceAddRefresh == null) {
                id = R.id.device_add_refresh;
                break missingId;
            }
            ImageView vback = ViewBindings.findChildViewById(rootView, R.id.vback);
            if (vback == null) {
                id = R.id.vback;
                break missingId;
            }
            // The root is cast between the vback and namedhint lookups, so a wrong root type
            // surfaces as a ClassCastException only if the first three ids were found; otherwise
            // the missing-view error comes first.
            RelativeLayout vcontent = (RelativeLayout) rootView;
            TextView vdeviceSelectNamedhint = ViewBindings.findChildViewById(rootView, R.id.vdevice_select_namedhint);
            if (vdeviceSelectNamedhint == null) {
                id = R.id.vdevice_select_namedhint;
                break missingId;
            }
            RelativeLayout vheader = ViewBindings.findChildViewById(rootView, R.id.vheader);
            if (vheader == null) {
                id = R.id.vheader;
                break missingId;
            }
            ListView vlist = ViewBindings.findChildViewById(rootView, R.id.vlist);
            if (vlist == null) {
                id = R.id.vlist;
                break missingId;
            }
            TextView vtitle = ViewBindings.findChildViewById(rootView, R.id.vtitle);
            if (vtitle == null) {
                id = R.id.vtitle;
                break missingId;
            }
            ImageView wifiMidbox = ViewBindings.findChildViewById(rootView, R.id.wifi_midbox);
            if (wifiMidbox == null) {
                id = R.id.wifi_midbox;
                break missingId;
            }
            return new ActWifiConfigApBinding((RelativeLayout) rootView, deviceAddAliasbox,
                    deviceAddRefresh, vback, vcontent, vdeviceSelectNamedhint, vheader, vlist,
                    vtitle, wifiMidbox);
        }
        // Only the first missing id in lookup order is named; for example, with device_add_refresh
        // and wifi_midbox both absent, id holds R.id.device_add_refresh and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
