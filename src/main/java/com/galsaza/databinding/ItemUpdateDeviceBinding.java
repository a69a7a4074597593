/*
 * Binds an item_update_device row, exposing a state button, a device name text, a progress bar,
 * two LinearLayout containers and an update-version text. Callers inflate through the overloads,
 * which create the row detached, optionally add it to a parent, and call bind. bind walks six ids
 * in a fixed order and nests each lookup inside the previous success. The holder is built only
 * when every child exists; otherwise it throws naming the first missing id. The root is cast to
 * RelativeLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
* Binds the views of the item_update_device layout.
*/
 public final class ItemUpdateDeviceBinding implements ViewBinding  {

    /**
     * Same object passed to bind, returned by getRoot.
     */
    private final RelativeLayout rootView;

    public final Button btnState;

    public final TextView devicename;

    public final ProgressBar progressbar;

    /**
     * rl1 and rl2 are cast to LinearLayout, so the layout must declare those ids on LinearLayout
     * elements or the cast fails.
     */
    public final LinearLayout rl1;

    public final LinearLayout rl2;

    public final TextView updateVersion;

    private  ItemUpdateDeviceBinding(RelativeLayout rootView,Button btnState, TextView devicename, ProgressBar progressbar, LinearLayout rl1, LinearLayout rl2, TextView updateVersion) {
        this.rootView= rootView;
        this.btnState = btnState;
        this.devicename = devicename;
        this.progressbar = progressbar;
        this.rl1 = rl1;
        this.rl2 = rl2;
        this.updateVersion = updateVersion;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Order is btn_state, devicename, progressbar, rl1, rl2, update_version. missingId is advanced
     * right before each lookup. For example, if the first three resolve and rl1 is absent,
     * missingId is rl1 at the throw, and rl2 and update_version are never searched. Any of the
     * five casts fails with ClassCastException if the view under that id has another type.
     */
    public static ItemUpdateDeviceBinding bind(View view){
        // id of the view looked up last, reported if it is missing
        int missingId = R.id.btn_state;
        Button btnState = (Button) ViewBindings.findChildViewById(view, R.id.btn_state);
        if (btnState != null){
            missingId = R.id.devicename;
            TextView devicename = (TextView) ViewBindings.findChildViewById(view, R.id.devicename);
            if (devicename != null){
                missingId = R.id.progressbar;
                ProgressBar progressbar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressbar);
                if (progressbar != null){
                    missingId = R.id.rl1;
                    LinearLayout rl1 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rl1);
                    if (rl1 != null){
                        missingId = R.id.rl2;
                        LinearLayout rl2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rl2);
                        if (rl2 != null){
                            missingId = R.id.update_version;
                            TextView updateVersion = (TextView) ViewBindings.findChildViewById(view, R.id.update_version);
                            if (updateVersion != null){
                                // All six children are non-null here; the root cast to
                                // RelativeLayout is the last check.
                                return  new  ItemUpdateDeviceBinding((RelativeLayout) view,btnState,devicename,progressbar,rl1,rl2,updateVersion);
                            }
                        }
                    }
                }
            }
        }
        // Single exit for every failure branch; the resource name of missingId makes the message
        // point at the layout id rather than a raw integer.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static  ItemUpdateDeviceBinding inflate(LayoutInflater inflater){
        // Delegates with no parent, so the row is detached.
        return inflate(inflater,null,false);
    }

    public static  ItemUpdateDeviceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot){
        // Inflates with attach false so root serves only for layout params; addView afterwards
        // attaches when requested and needs a non-null root.
        View  rootView = inflater.inflate(R.layout.item_update_device,root,false);
        if (attachToRoot){
            root.addView(rootView);
        }
        return  bind(rootView);
    }

}
