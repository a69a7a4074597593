/*
 * Gives typed access to the cover, title and vmore children of an item_bralavio_search_main row.
 * The layout is inflated detached, optionally added to a parent, and then handed to bind. bind
 * looks the children up one by one and returns a holder only when every lookup succeeded.
 * Otherwise it throws with the resource name of the id that failed.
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

/**
* Binds the views of the item_bralavio_search_main layout.
*/
 public final class ItemBralavioSearchMainBinding implements ViewBinding  {

    /**
     * Same fields and ids as ItemBralavioMainBinding, but bound to item_bralavio_search_main. Both
     * layouts must keep bar_cover, bar_title and vmore.
     */
    private final RelativeLayout rootView;

    public final ImageView barCover;

    public final TextView barTitle;

    public final ImageView vmore;

    private  ItemBralavioSearchMainBinding(RelativeLayout rootView,ImageView barCover, TextView barTitle, ImageView vmore) {
        this.rootView= rootView;
        this.barCover = barCover;
        this.barTitle = barTitle;
        this.vmore = vmore;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Each nested check guards the next lookup, so a missing bar_cover stops the search at once
     * and the message names bar_cover even if the other two are also absent. The final cast
     * assumes the row root is a RelativeLayout.
     */
    public static ItemBralavioSearchMainBinding bind(View view){
        // id of the view looked up last, reported if it is missing
        int missingId = R.id.bar_cover;
        ImageView barCover = (ImageView) ViewBindings.findChildViewById(view, R.id.bar_cover);
        if (barCover != null){
            missingId = R.id.bar_title;
            TextView barTitle = (TextView) ViewBindings.findChildViewById(view, R.id.bar_title);
            if (barTitle != null){
                missingId = R.id.vmore;
                ImageView vmore = (ImageView) ViewBindings.findChildViewById(view, R.id.vmore);
                if (vmore != null){
                    return  new  ItemBralavioSearchMainBinding((RelativeLayout) view,barCover,barTitle,vmore);
                }
            }
        }
        // getResourceName turns the numeric id held in missingId into its full resource name, so
        // the message is readable rather than a raw integer.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static  ItemBralavioSearchMainBinding inflate(LayoutInflater inflater){
        // A null parent with false yields a row without parent-derived layout params, left for the
        // caller to attach.
        return inflate(inflater,null,false);
    }

    public static  ItemBralavioSearchMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot){
        // inflate itself never attaches here; addView does it afterwards when asked, so root must
        // be non-null in that case.
        View  rootView = inflater.inflate(R.layout.item_bralavio_search_main,root,false);
        if (attachToRoot){
            root.addView(rootView);
        }
        return  bind(rootView);
    }

}
