/*
 * Binds an item_vfavorite row, exposing a favorite icon, a circular favorite icon of type
 * CircleImageView, a title text, a source icon, and the row's own root as vlayout. The inflate
 * overloads inflate the layout detached, optionally add it to a parent, and call bind. bind
 * resolves four child ids in sequence and then reuses the root view as the fifth field. It builds
 * the holder only when all four children exist; otherwise it throws naming the first one missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.views.view.CircleImageView;
import com.galsaza.triangle.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
* Binds the views of the item_vfavorite layout.
*/
 public final class ItemVfavoriteBinding implements ViewBinding  {

    /**
     * Same object as vlayout, since bind passes the one cast view for both.
     */
    private final RelativeLayout rootView;

    public final ImageView favoriteIcon;

    /**
     * Cast to CircleImageView in bind, so the layout must declare favorite_icon_circle with that
     * class or a subclass.
     */
    public final CircleImageView favoriteIconCircle;

    public final TextView itemFavTitle;

    public final ImageView itemSourceIcon;

    /**
     * Not looked up by id: bind fills it with the root, so getRoot and vlayout return one
     * instance.
     */
    public final RelativeLayout vlayout;

    private  ItemVfavoriteBinding(RelativeLayout rootView,ImageView favoriteIcon, CircleImageView favoriteIconCircle, TextView itemFavTitle, ImageView itemSourceIcon, RelativeLayout vlayout) {
        this.rootView= rootView;
        this.favoriteIcon = favoriteIcon;
        this.favoriteIconCircle = favoriteIconCircle;
        this.itemFavTitle = itemFavTitle;
        this.itemSourceIcon = itemSourceIcon;
        this.vlayout = vlayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Order is favorite_icon, favorite_icon_circle, item_fav_title, item_source_icon. If
     * favorite_icon_circle is absent, missingId is favorite_icon_circle at the throw and the last
     * two are not searched. No lookup is made for vlayout, so it can never be the reported id.
     */
    public static ItemVfavoriteBinding bind(View view){
        // id of the view looked up last, reported if it is missing
        int missingId = R.id.favorite_icon;
        ImageView favoriteIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.favorite_icon);
        if (favoriteIcon != null){
            missingId = R.id.favorite_icon_circle;
            CircleImageView favoriteIconCircle = (CircleImageView) ViewBindings.findChildViewById(view, R.id.favorite_icon_circle);
            if (favoriteIconCircle != null){
                missingId = R.id.item_fav_title;
                TextView itemFavTitle = (TextView) ViewBindings.findChildViewById(view, R.id.item_fav_title);
                if (itemFavTitle != null){
                    missingId = R.id.item_source_icon;
                    ImageView itemSourceIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.item_source_icon);
                    if (itemSourceIcon != null){
                        // the root view itself is the vlayout view
                        RelativeLayout vlayout = (RelativeLayout) view;
                        // vlayout fills both the root slot and the vlayout slot.
                        return  new  ItemVfavoriteBinding(vlayout,favoriteIcon,favoriteIconCircle,itemFavTitle,itemSourceIcon,vlayout);
                    }
                }
            }
        }
        // Common failure exit; the message carries the resource name of the last id set in
        // missingId.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static  ItemVfavoriteBinding inflate(LayoutInflater inflater){
        // Delegates with a null parent and no attach.
        return inflate(inflater,null,false);
    }

    public static  ItemVfavoriteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot){
        // Attach is false so root only provides layout params; addView attaches afterwards when
        // asked and needs a non-null root.
        View  rootView = inflater.inflate(R.layout.item_vfavorite,root,false);
        if (attachToRoot){
            root.addView(rootView);
        }
        return  bind(rootView);
    }

}
