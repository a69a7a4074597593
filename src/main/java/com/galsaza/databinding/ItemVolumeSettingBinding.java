/*
 * Binds an item_volume_setting row whose root is a LinearLayout, exposing a device name text, two
 * images, a volume SeekBar and a vline view. Callers go through inflate, which creates the row
 * detached, optionally adds it to a parent, and passes it to bind. bind resolves five ids in order
 * and builds the holder only when all are present. Otherwise it throws with the resource name of
 * the first id it could not find. Unlike the other item bindings shown, the root here is a
 * LinearLayout, so getRoot returns that type.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galsaza.triangle.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
* Binds the views of the item_volume_setting layout.
*/
 public final class ItemVolumeSettingBinding implements ViewBinding  {

    /**
     * The view given to bind, cast to LinearLayout rather than RelativeLayout.
     */
    private final LinearLayout rootView;

    public final TextView devName;

    public final ImageView vdeviceSelectVolimg;

    public final ImageView vdeviceSelectVolimg1;

    public final SeekBar vdeviceSelectVolseeker;

    /**
     * Held as a plain View, so any view type under vline is accepted.
     */
    public final View vline;

    private  ItemVolumeSettingBinding(LinearLayout rootView,TextView devName, ImageView vdeviceSelectVolimg, ImageView vdeviceSelectVolimg1, SeekBar vdeviceSelectVolseeker, View vline) {
        this.rootView= rootView;
        this.devName = devName;
        this.vdeviceSelectVolimg = vdeviceSelectVolimg;
        this.vdeviceSelectVolimg1 = vdeviceSelectVolimg1;
        this.vdeviceSelectVolseeker = vdeviceSelectVolseeker;
        this.vline = vline;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Order is dev_name, vdevice_select_volimg, vdevice_select_volimg1, vdevice_select_volseeker,
     * vline. For example, if the seeker is missing, missingId is vdevice_select_volseeker at the
     * throw and vline is never searched. The first four lookups are cast and fail on a type
     * mismatch.
     */
    public static ItemVolumeSettingBinding bind(View view){
        // id of the view looked up last, reported if it is missing
        int missingId = R.id.dev_name;
        TextView devName = (TextView) ViewBindings.findChildViewById(view, R.id.dev_name);
        if (devName != null){
            missingId = R.id.vdevice_select_volimg;
            ImageView vdeviceSelectVolimg = (ImageView) ViewBindings.findChildViewById(view, R.id.vdevice_select_volimg);
            if (vdeviceSelectVolimg != null){
                missingId = R.id.vdevice_select_volimg1;
                ImageView vdeviceSelectVolimg1 = (ImageView) ViewBindings.findChildViewById(view, R.id.vdevice_select_volimg1);
                if (vdeviceSelectVolimg1 != null){
                    missingId = R.id.vdevice_select_volseeker;
                    SeekBar vdeviceSelectVolseeker = (SeekBar) ViewBindings.findChildViewById(view, R.id.vdevice_select_volseeker);
                    if (vdeviceSelectVolseeker != null){
                        missingId = R.id.vline;
                        // No cast here, so only the presence of the id matters.
                        View vline = ViewBindings.findChildViewById(view, R.id.vline);
                        if (vline != null){
                            // All five children are non-null here; a root that is not a
                            // LinearLayout fails at this cast.
                            return  new  ItemVolumeSettingBinding((LinearLayout) view,devName,vdeviceSelectVolimg,vdeviceSelectVolimg1,vdeviceSelectVolseeker,vline);
                        }
                    }
                }
            }
        }
        // Exit for every failed lookup, naming the id held in missingId.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static  ItemVolumeSettingBinding inflate(LayoutInflater inflater){
        // Null parent and no attach: the caller gets a detached row.
        return inflate(inflater,null,false);
    }

    public static  ItemVolumeSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot){
        // The inflater only takes layout params from root; addView attaches afterwards on request,
        // which requires root to be non-null.
        View  rootView = inflater.inflate(R.layout.item_volume_setting,root,false);
        if (attachToRoot){
            root.addView(rootView);
        }
        return  bind(rootView);
    }

}
