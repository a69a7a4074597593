/*
 * Wraps an inflated item_bralavio_main row so callers reach its cover image, title text and vmore
 * image through typed fields instead of repeated id lookups. Both inflate overloads funnel into
 * bind. bind resolves the three children in a fixed order and either builds the holder or throws,
 * naming the first id it could not find.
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
* Binds the views of the item_bralavio_main layout.
*/
 public final class ItemBralavioMainBinding implements ViewBinding  {

    /**
     * Typed as RelativeLayout because bind casts the passed view to that class, and getRoot hands
     * back this same instance.
     */
    private final RelativeLayout rootView;

    public final ImageView barCover;

    public final TextView barTitle;

    public final ImageView vmore;

    private  ItemBralavioMainBinding(RelativeLayout rootView,ImageView barCover, TextView barTitle, ImageView vmore) {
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
     * Lookups run cover, then title, then vmore, and missingId is moved forward before each one.
     * If cover and title resolve but vmore does not, the exception names vmore. A root that is not
     * a RelativeLayout fails at the cast on the success path instead.
     */
    public static ItemBralavioMainBinding bind(View view){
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
                    return  new  ItemBralavioMainBinding((RelativeLayout) view,barCover,barTitle,vmore);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static  ItemBralavioMainBinding inflate(LayoutInflater inflater){
        return inflate(inflater,null,false);
    }

    public static  ItemBralavioMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot){
        // The parent is passed only so the inflater can build layout params, with attach set to
        // false. Attaching is left to addView, so attachToRoot true needs a non-null root.
        View  rootView = inflater.inflate(R.layout.item_bralavio_main,root,false);
        if (attachToRoot){
            root.addView(rootView);
        }
        return  bind(rootView);
    }

}
