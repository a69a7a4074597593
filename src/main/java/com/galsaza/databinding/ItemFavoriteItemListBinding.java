/*
 * Holds typed references to the views of the item_favorite_item_list layout so callers can reach
 * them without repeated lookups. Either inflate overload builds the layout and passes its root to
 * bind, or a caller hands bind a view it inflated elsewhere. bind looks up nine child views by id
 * in a fixed order and builds the holder only when all of them are found; otherwise it throws,
 * naming the first absent id. Every field is final and is set once in the private constructor.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.views.view.CircleImageView;
import com.galsaza.triangle.R;

public final class ItemFavoriteItemListBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout and returned by getRoot; it is not looked up
     * among the children.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView favoriteIcon;

    @NonNull
    public final CircleImageView favoriteIconCircle;

    @NonNull
    public final TextView itemFavSubtitle;

    @NonNull
    public final TextView itemFavTitle;

    @NonNull
    public final ImageView itemFavoriteMore;

    @NonNull
    public final ImageView itemRemoveIcon;

    @NonNull
    public final ImageView itemSourceIcon;

    @NonNull
    public final LinearLayout subLl;

    @NonNull
    public final RelativeLayout vlayout;

    /**
     * Private, so instances come only from bind, which reaches this call only after every argument
     * has been found non-null.
     */
    private ItemFavoriteItemListBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView favoriteIcon,
            @NonNull CircleImageView favoriteIconCircle, @NonNull TextView itemFavSubtitle,
            @NonNull TextView itemFavTitle, @NonNull ImageView itemFavoriteMore,
            @NonNull ImageView itemRemoveIcon, @NonNull ImageView itemSourceIcon,
            @NonNull LinearLayout subLl, @NonNull RelativeLayout vlayout) {
        this.rootView = rootView;
        this.favoriteIcon = favoriteIcon;
        this.favoriteIconCircle = favoriteIconCircle;
        this.itemFavSubtitle = itemFavSubtitle;
        this.itemFavTitle = itemFavTitle;
        this.itemFavoriteMore = itemFavoriteMore;
        this.itemRemoveIcon = itemRemoveIcon;
        this.itemSourceIcon = itemSourceIcon;
        this.subLl = subLl;
        this.vlayout = vlayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup goes through ViewBindings.findChildViewById, which searches the descendants of
     * view. The root must therefore be a LinearLayout that contains all nine ids.
     */
    @NonNull
    public static ItemFavoriteItemListBinding bind(@NonNull View view) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // id is assigned before each lookup, so on a break it still holds the id that was not
        // found. For example, if favorite_icon is found but favorite_icon_circle is not, the block
        // exits at the second check with id equal to R.id.favorite_icon_circle, and the seven
        // later ids are never checked.
        missingId: {
            id = R.id.favorite_icon;
            // findChildViewById is generic, so assigning its result adds a cast to ImageView; a
            // view of another class under this id throws ClassCastException instead of breaking
            // out.
            ImageView favoriteIcon = ViewBindings.findChildViewById(view, id);
            if (favoriteIcon == null) {
                break missingId;
            }

            id = R.id.favorite_icon_circle;
            CircleImageView favoriteIconCircle = ViewBindings.findChildViewById(view, id);
            if (favoriteIconCircle == null) {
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

            id = R.id.item_favorite_more;
            ImageView itemFavoriteMore = ViewBindings.findChildViewById(view, id);
            if (itemFavoriteMore == null) {
                break missingId;
            }

            id = R.id.item_remove_icon;
            ImageView itemRemoveIcon = ViewBindings.findChildViewById(view, id);
            if (itemRemoveIcon == null) {
                break missingId;
            }

            id = R.id.item_source_icon;
            ImageView itemSourceIcon = ViewBindings.findChildViewById(view, id);
            if (itemSourceIcon == null) {
                break missingId;
            }

            id = R.id.sub_ll;
            LinearLayout subLl = ViewBindings.findChildViewById(view, id);
            if (subLl == null) {
                break missingId;
            }

            id = R.id.vlayout;
            RelativeLayout vlayout = ViewBindings.findChildViewById(view, id);
            if (vlayout == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeed; a root that is not a LinearLayout fails
            // this cast with ClassCastException.
            return new ItemFavoriteItemListBinding((LinearLayout) view, favoriteIcon,
                    favoriteIconCircle, itemFavSubtitle, itemFavTitle, itemFavoriteMore,
                    itemRemoveIcon, itemSourceIcon, subLl, vlayout);
        }
        // getResourceName turns the numeric id into its readable package:type/entry name for the
        // message. Callers catching a missing view must catch NullPointerException, since that is
        // the type thrown here.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * No parent is given, so the root gets no layout params from a container.
     */
    @NonNull
    public static ItemFavoriteItemListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFavoriteItemListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, because with attachment it would return the
        // parent instead of the layout root, and bind needs the root. Passing parent still lets
        // its layout params apply.
        View root = inflater.inflate(R.layout.item_favorite_item_list, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing id throws while the root is already attached to
        // parent.
        return bind(root);
    }
}
