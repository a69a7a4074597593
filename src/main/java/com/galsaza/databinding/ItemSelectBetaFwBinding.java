/*
 * Binds the item_select_beta_fw layout, whose root is a RelativeLayout containing a nested
 * RelativeLayout rlContent and four text views. Both inflate overloads inflate the layout and
 * delegate to bind. bind resolves the five children in a fixed order and returns a binding only
 * when all are found. Fields are final and set once.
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

public final class ItemSelectBetaFwBinding implements ViewBinding {
    public final RelativeLayout rlContent;
    /**
     * The root is private and reachable only through getRoot, which returns it as a
     * RelativeLayout.
     */
    private final RelativeLayout rootView;
    public final TextView tvBetaname;
    public final TextView tvInTesting;
    public final TextView tvTime;
    public final TextView tvVersion;

    private ItemSelectBetaFwBinding(RelativeLayout rootView, RelativeLayout rlContent, TextView tvBetaname, TextView tvInTesting, TextView tvTime, TextView tvVersion) {
        this.rootView = rootView;
        this.rlContent = rlContent;
        this.tvBetaname = tvBetaname;
        this.tvInTesting = tvInTesting;
        this.tvTime = tvTime;
        this.tvVersion = tvVersion;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemSelectBetaFwBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSelectBetaFwBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; when attachToParent is true the root is added by addView
        // below, so parent must then be non-null.
        View root = inflater.inflate(R.layout.item_select_beta_fw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSelectBetaFwBinding bind(View rootView) {
        int missingId;
        // Order of checks is rl_content, tv_betaname, tv_in_testing, tv_time, tv_version; the
        // first null sets missingId and stops the search, so a layout lacking tv_time and
        // tv_version reports tv_time.
        RelativeLayout rl_content = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_content);
        if (rl_content != null) {
            TextView tv_betaname = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_betaname);
            if (tv_betaname != null) {
                TextView tv_in_testing = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_in_testing);
                if (tv_in_testing != null) {
                    TextView tv_time = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_time);
                    if (tv_time != null) {
                        TextView tv_version = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_version);
                        if (tv_version != null) {
                            // The root cast throws ClassCastException if the inflated root is not
                            // a RelativeLayout.
                            return new ItemSelectBetaFwBinding((RelativeLayout) rootView, rl_content, tv_betaname, tv_in_testing, tv_time, tv_version);
                        }
                        missingId = R.id.tv_version;
                    } else {
                        missingId = R.id.tv_time;
                    }
                } else {
                    missingId = R.id.tv_in_testing;
                }
            } else {
                missingId = R.id.tv_betaname;
            }
        } else {
            missingId = R.id.rl_content;
        }
        // The message carries the resource name of the first absent ID.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
