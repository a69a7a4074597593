/*
 * Holds typed references to the cover image, title text and vmore image of an
 * item_tunein_mystation row, using the same three ids as the bralavio item bindings. The inflate
 * overloads create the row detached, attach it only on request, and hand it to bind. bind resolves
 * the children in order and builds the holder, or throws with the name of the first id it could
 * not resolve.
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
* Binds the views of the item_tunein_mystation layout.
*/
 public final class ItemTuneinMystationBinding implements ViewBinding  {

    /**
     * The row root as given to bind, cast to RelativeLayout and returned by getRoot.
     */
    private final RelativeLayout rootView;

    public final ImageView barCover;

    public final TextView barTitle;

    public final ImageView vmore;

    private  ItemTuneinMystationBinding(RelativeLayout rootView,ImageView barCover, TextView barTitle, ImageView vmore) {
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
     * Order is bar_cover, bar_title, vmore. missingId is set just before each lookup, so after a
     * failure it names exactly the id that was not found. Lookups after a failure are skipped.
     */
    public static ItemTuneinMystationBinding bind(View view){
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
                    return  new  ItemTuneinMystationBinding((RelativeLayout) view,barCover,barTitle,vmore);
                }
            }
        }
        // Shared exit for all three failure paths; the thrown type is NullPointerException even
        // though nothing was dereferenced.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static  ItemTuneinMystationBinding inflate(LayoutInflater inflater){
        return inflate(inflater,null,false);
    }

    public static  ItemTuneinMystationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot){
        // Root is used by the inflater only for layout params; attaching is done separately and
        // requires a non-null root when attachToRoot is true.
        View  rootView = inflater.inflate(R.layout.item_tunein_mystation,root,false);
        if (attachToRoot){
            root.addView(rootView);
        }
        return  bind(rootView);
    }

}
