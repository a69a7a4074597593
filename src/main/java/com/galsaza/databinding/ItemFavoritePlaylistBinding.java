/*
 * Binds the item_favorite_playlist layout: a RelativeLayout root with an icon, a nested
 * RelativeLayout, a title, a subtitle and four numbered ImageViews. inflate builds the layout and
 * calls bind, which resolves eight child ids in order and then reuses the root itself as the ninth
 * reference. Any child id that does not resolve aborts the call with a NullPointerException naming
 * it. rootView and vlayout refer to one object, so changes made through either affect the same
 * view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemFavoritePlaylistBinding implements ViewBinding {
    /**
     * Same instance as vlayout; both come from the view passed to bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView favoriteIcon;

    @NonNull
    public final RelativeLayout favoriteIcons;

    @NonNull
    public final TextView itemFavSubtitle;

    @NonNull
    public final TextView itemFavTitle;

    @NonNull
    public final ImageView vicon1;

    @NonNull
    public final ImageView vicon2;

    @NonNull
    public final ImageView vicon3;

    @NonNull
    public final ImageView vicon4;

    /**
     * Not looked up by id; bind sets it from the root view.
     */
    @NonNull
    public final RelativeLayout vlayout;

    private ItemFavoritePlaylistBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView favoriteIcon, @NonNull RelativeLayout favoriteIcons,
            @NonNull TextView itemFavSubtitle, @NonNull TextView itemFavTitle,
            @NonNull ImageView vicon1, @NonNull ImageView vicon2, @NonNull ImageView vicon3,
            @NonNull ImageView vicon4, @NonNull RelativeLayout vlayout) {
        this.rootView = rootView;
        this.favoriteIcon = favoriteIcon;
        this.favoriteIcons = favoriteIcons;
        this.itemFavSubtitle = itemFavSubtitle;
        this.itemFavTitle = itemFavTitle;
        this.vicon1 = vicon1;
        this.vicon2 = vicon2;
        this.vicon3 = vicon3;
        this.vicon4 = vicon4;
        this.vlayout = vlayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * All eight lookups use findChildViewById, which searches only the root's descendants, so the
     * root cannot be found that way and is taken directly instead.
     */
    @NonNull
    public static ItemFavoritePlaylistBinding bind(@NonNull View view) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // For instance, if vicon1 and vicon2 resolve but vicon3 does not, id holds R.id.vicon3 at
        // the break, and vicon4 is never looked up.
        missingId: {
            id = R.id.favorite_icon;
            ImageView favoriteIcon = ViewBindings.findChildViewById(view, id);
            if (favoriteIcon == null) {
                break missingId;
            }

            id = R.id.favorite_icons;
            RelativeLayout favoriteIcons = ViewBindings.findChildViewById(view, id);
            if (favoriteIcons == null) {
                break missingId;
            }

            id = R.id.item_fav_subtitle;
            TextView itemFavSubtitle = ViewBindings.findChildViewById(view, id);
            if (itemFavSubtitle == null) {
                break missingId;
            }

            id = R.id.item_fav_title;
            TextView itemFavTitle = ViewBindings.findChildViewById(view, id);
            if (itemFavTitle == null) {
                break missingId;
            }

            id = R.id.vicon1;
            ImageView vicon1 = ViewBindings.findChildViewById(view, id);
            if (vicon1 == null) {
                break missingId;
            }

            id = R.id.vicon2;
            ImageView vicon2 = ViewBindings.findChildViewById(view, id);
            if (vicon2 == null) {
                break missingId;
            }

            id = R.id.vicon3;
            ImageView vicon3 = ViewBindings.findChildViewById(view, id);
            if (vicon3 == null) {
                break missingId;
            }

            id = R.id.vicon4;
            ImageView vicon4 = ViewBindings.findChildViewById(view, id);
            if (vicon4 == null) {
                break missingId;
            }

            // The root view itself is the vlayout view.
            RelativeLayout vlayout = (RelativeLayout) view;

            // view is cast to RelativeLayout once for vlayout and once for rootView; both yield
            // the same reference. A root of another type throws ClassCastException at the first
            // cast.
            return new ItemFavoritePlaylistBinding((RelativeLayout) view, favoriteIcon,
                    favoriteIcons, itemFavSubtitle, itemFavTitle, vicon1, vicon2, vicon3, vicon4,
                    vlayout);
        }
        // Only child ids can reach this point, since the root is never looked up.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemFavoritePlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFavoritePlaylistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attached by the inflater, so the returned view is the layout root rather than
        // parent.
        View root = inflater.inflate(R.layout.item_favorite_playlist, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing id throws with the root already in parent.
        return bind(root);
    }
}
