/*
 * Keeps typed references to the five child views of the item_favorite_normal layout, whose root is
 * a RelativeLayout. Control runs from either inflate overload into bind, or a caller hands bind a
 * view it inflated itself. bind resolves the ids in a set order and builds the holder through the
 * private constructor only if all of them resolve. The first id that does not resolve is reported
 * by name in a NullPointerException.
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

import com.views.view.CircleImageView;
import com.galsaza.triangle.R;

public final class ItemFavoriteNormalBinding implements ViewBinding {
    /**
     * The same object that was passed to bind; getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView itemFavoriteNormalIcon;

    /**
     * Typed as the com.views.view CircleImageView imported above, so the view with this id must be
     * of that class or bind fails with ClassCastException.
     */
    @NonNull
    public final CircleImageView itemFavoriteNormalIconCircle;

    @NonNull
    public final ImageView itemFavoriteNormalMore;

    @NonNull
    public final TextView itemFavoriteNormalSubtitle;

    @NonNull
    public final TextView itemFavoriteNormalTitle;

    private ItemFavoriteNormalBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView itemFavoriteNormalIcon,
            @NonNull CircleImageView itemFavoriteNormalIconCircle,
            @NonNull ImageView itemFavoriteNormalMore,
            @NonNull TextView itemFavoriteNormalSubtitle,
            @NonNull TextView itemFavoriteNormalTitle) {
        this.rootView = rootView;
        this.itemFavoriteNormalIcon = itemFavoriteNormalIcon;
        this.itemFavoriteNormalIconCircle = itemFavoriteNormalIconCircle;
        this.itemFavoriteNormalMore = itemFavoriteNormalMore;
        this.itemFavoriteNormalSubtitle = itemFavoriteNormalSubtitle;
        this.itemFavoriteNormalTitle = itemFavoriteNormalTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups stop at the first failure, so a layout missing two ids reports only the one checked
     * first. For example, if both item_favorite_normal_more and item_favorite_normal_title are
     * missing, the message names item_favorite_normal_more.
     */
    @NonNull
    public static ItemFavoriteNormalBinding bind(@NonNull View view) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // id keeps the last id tried, and that is the one named after a break.
        missingId: {
            id = R.id.item_favorite_normal_icon;
            ImageView itemFavoriteNormalIcon = ViewBindings.findChildViewById(view, id);
            if (itemFavoriteNormalIcon == null) {
                break missingId;
            }

            id = R.id.item_favorite_normal_icon_circle;
            CircleImageView itemFavoriteNormalIconCircle = ViewBindings.findChildViewById(view, id);
            if (itemFavoriteNormalIconCircle == null) {
                break missingId;
            }

            id = R.id.item_favorite_normal_more;
            ImageView itemFavoriteNormalMore = ViewBindings.findChildViewById(view, id);
            if (itemFavoriteNormalMore == null) {
                break missingId;
            }

            id = R.id.item_favorite_normal_subtitle;
            TextView itemFavoriteNormalSubtitle = ViewBindings.findChildViewById(view, id);
            if (itemFavoriteNormalSubtitle == null) {
                break missingId;
            }

            id = R.id.item_favorite_normal_title;
            TextView itemFavoriteNormalTitle = ViewBindings.findChildViewById(view, id);
            if (itemFavoriteNormalTitle == null) {
                break missingId;
            }

            // Requires view to be a RelativeLayout; any other root type throws ClassCastException,
            // but only after all five child lookups pass.
            return new ItemFavoriteNormalBinding((RelativeLayout) view, itemFavoriteNormalIcon,
                    itemFavoriteNormalIconCircle, itemFavoriteNormalMore, itemFavoriteNormalSubtitle,
                    itemFavoriteNormalTitle);
        }
        // getResourceName yields the package:type/entry form of the id for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemFavoriteNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFavoriteNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; the inflater never attaches, so the returned
        // view is the layout root that bind expects.
        View root = inflater.inflate(R.layout.item_favorite_normal, parent, false);
        // A null parent with attachToParent true makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
