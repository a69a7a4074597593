/*
 * Caches the views of the item_favorite_mix layout: a RelativeLayout root holding a RecyclerView,
 * a Button, an ImageView, a TextView and a nested RelativeLayout. inflate creates the layout and
 * feeds its root to bind, and bind can also wrap a view inflated elsewhere. bind checks five ids
 * in order and returns a holder only when each one is found among the root's descendants;
 * otherwise it throws with the first absent id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemFavoriteMixBinding implements ViewBinding {
    /**
     * The view given to bind itself, kept so getRoot can return it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView itemFavoriteMixChildrenRv;

    @NonNull
    public final Button itemFavoriteMixSeeAll;

    @NonNull
    public final ImageView itemFavoriteMixSourceIcon;

    @NonNull
    public final TextView itemFavoriteMixSourceName;

    @NonNull
    public final RelativeLayout itemFavoriteSourceContainer;

    private ItemFavoriteMixBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView itemFavoriteMixChildrenRv, @NonNull Button itemFavoriteMixSeeAll,
            @NonNull ImageView itemFavoriteMixSourceIcon,
            @NonNull TextView itemFavoriteMixSourceName,
            @NonNull RelativeLayout itemFavoriteSourceContainer) {
        this.rootView = rootView;
        this.itemFavoriteMixChildrenRv = itemFavoriteMixChildrenRv;
        this.itemFavoriteMixSeeAll = itemFavoriteMixSeeAll;
        this.itemFavoriteMixSourceIcon = itemFavoriteMixSourceIcon;
        this.itemFavoriteMixSourceName = itemFavoriteMixSourceName;
        this.itemFavoriteSourceContainer = itemFavoriteSourceContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * view must be a RelativeLayout, because it is cast and stored as the root once all five
     * lookups succeed.
     */
    @NonNull
    public static ItemFavoriteMixBinding bind(@NonNull View view) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Lookups stop at the first failure. For example, if the RecyclerView and the Button are
        // found but item_favorite_mix_source_icon is not, the block exits with id equal to
        // R.id.item_favorite_mix_source_icon, and the last two ids are never checked.
        missingId: {
            id = R.id.item_favorite_mix_children_rv;
            // The generic result is cast to RecyclerView by this assignment; a view of a different
            // class under this id throws ClassCastException rather than breaking out.
            RecyclerView itemFavoriteMixChildrenRv = ViewBindings.findChildViewById(view, id);
            if (itemFavoriteMixChildrenRv == null) {
                break missingId;
            }

            id = R.id.item_favorite_mix_see_all;
            Button itemFavoriteMixSeeAll = ViewBindings.findChildViewById(view, id);
            if (itemFavoriteMixSeeAll == null) {
                break missingId;
            }

            id = R.id.item_favorite_mix_source_icon;
            ImageView itemFavoriteMixSourceIcon = ViewBindings.findChildViewById(view, id);
            if (itemFavoriteMixSourceIcon == null) {
                break missingId;
            }

            id = R.id.item_favorite_mix_source_name;
            TextView itemFavoriteMixSourceName = ViewBindings.findChildViewById(view, id);
            if (itemFavoriteMixSourceName == null) {
                break missingId;
            }

            id = R.id.item_favorite_source_container;
            RelativeLayout itemFavoriteSourceContainer = ViewBindings.findChildViewById(view, id);
            if (itemFavoriteSourceContainer == null) {
                break missingId;
            }

            return new ItemFavoriteMixBinding((RelativeLayout) view, itemFavoriteMixChildrenRv,
                    itemFavoriteMixSeeAll, itemFavoriteMixSourceIcon, itemFavoriteMixSourceName,
                    itemFavoriteSourceContainer);
        }
        // Converts the failing id into its readable resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and no attaching, so the root has no container layout params.
     */
    @NonNull
    public static ItemFavoriteMixBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFavoriteMixBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed on; attaching here would make the inflater return the
        // parent, so the root is added by addView below, and bind always receives the layout root.
        View root = inflater.inflate(R.layout.item_favorite_mix, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
