/*
 * Gives typed access to the views of the frag_send_debug_log_h5 layout: a WebView, an ImageView,
 * two TextViews, a nested RelativeLayout and an included header wrapped in
 * ItemNavigationBarBinding. inflate builds the tree and passes its root to bind. bind looks up
 * each child by id in order and creates the binding only if all of them are found; otherwise it
 * throws and names the missing id. The root view must be a RelativeLayout, because the constructor
 * and getRoot both use that type.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragSendDebugLogH5Binding implements ViewBinding {
    /**
     * The view handed to bind, cast to RelativeLayout; a root of another type makes bind throw
     * ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final WebView idWebView;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final TextView tvRefresh;

    @NonNull
    public final TextView txtLoading;

    /**
     * Wraps the view found under R.id.vheader, built by ItemNavigationBarBinding.bind.
     */
    @NonNull
    public final ItemNavigationBarBinding vheader;

    @NonNull
    public final RelativeLayout vlayout;

    private FragSendDebugLogH5Binding(@NonNull RelativeLayout rootView, @NonNull WebView idWebView,
            @NonNull ImageView ivLoading, @NonNull TextView tvRefresh, @NonNull TextView txtLoading,
            @NonNull ItemNavigationBarBinding vheader, @NonNull RelativeLayout vlayout) {
        this.rootView = rootView;
        this.idWebView = idWebView;
        this.ivLoading = ivLoading;
        this.tvRefresh = tvRefresh;
        this.txtLoading = txtLoading;
        this.vheader = vheader;
        this.vlayout = vlayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragSendDebugLogH5Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given layout params by a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragSendDebugLogH5Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can build layout params for it. Attaching is
        // done below, because inflating with attachToRoot set would return the parent instead of
        // the layout root that bind needs.
        View root = inflater.inflate(R.layout.frag_send_debug_log_h5, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragSendDebugLogH5Binding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this block, leaving id set to the view that was missing;
        // for example, if id_webView is found but iv_loading is not, the message names iv_loading.
        missingId: {
            id = R.id.id_webView;
            WebView idWebView = ViewBindings.findChildViewById(rootView, id);
            if (idWebView == null) {
                break missingId;
            }

            id = R.id.iv_loading;
            ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.tv_refresh;
            TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
            if (tvRefresh == null) {
                break missingId;
            }

            id = R.id.txt_loading;
            TextView txtLoading = ViewBindings.findChildViewById(rootView, id);
            if (txtLoading == null) {
                break missingId;
            }

            id = R.id.vheader;
            View vheader = ViewBindings.findChildViewById(rootView, id);
            if (vheader == null) {
                break missingId;
            }
            ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

            id = R.id.vlayout;
            RelativeLayout vlayout = ViewBindings.findChildViewById(rootView, id);
            if (vlayout == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; the root is cast here, so a
            // non-RelativeLayout root fails at this point.
            return new FragSendDebugLogH5Binding((RelativeLayout) rootView, idWebView, ivLoading, tvRefresh,
                    txtLoading, binding_vheader, vlayout);
        }
        // Maps the failed numeric id to its resource name for the message; getResourceName throws
        // Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
