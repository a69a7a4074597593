/*
 * Caches the three child views of the item_favorites_preset layout, whose root is a LinearLayout:
 * two ImageViews and a title TextView. inflate creates the layout and passes its root to bind, or
 * a caller gives bind a view it already has. bind resolves the three ids in order and returns a
 * holder only when all are found among the root's descendants; the first missing one is named in a
 * NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemFavoritesPresetBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView itemFavoritesPresetIcon;

    @NonNull
    public final ImageView itemFavoritesPresetSourceIcon;

    @NonNull
    public final TextView itemFavoritesPresetTitle;

    private ItemFavoritesPresetBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView itemFavoritesPresetIcon,
            @NonNull ImageView itemFavoritesPresetSourceIcon,
            @NonNull TextView itemFavoritesPresetTitle) {
        this.rootView = rootView;
        this.itemFavoritesPresetIcon = itemFavoritesPresetIcon;
        this.itemFavoritesPresetSourceIcon = itemFavoritesPresetSourceIcon;
        this.itemFavoritesPresetTitle = itemFavoritesPresetTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * view must be the layout root, since each id is searched for only among its descendants.
     */
    @NonNull
    public static ItemFavoritesPresetBinding bind(@NonNull View view) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Stops at the first absent id. For example, if item_favorites_preset_icon is found but
        // item_favorites_preset_source_icon is not, id holds the source icon id at the break and
        // the title is never looked up.
        missingId: {
            id = R.id.item_favorites_preset_icon;
            ImageView itemFavoritesPresetIcon = ViewBindings.findChildViewById(view, id);
            if (itemFavoritesPresetIcon == null) {
                break missingId;
            }

            id = R.id.item_favorites_preset_source_icon;
            ImageView itemFavoritesPresetSourceIcon = ViewBindings.findChildViewById(view, id);
            if (itemFavoritesPresetSourceIcon == null) {
                break missingId;
            }

            id = R.id.item_favorites_preset_title;
            TextView itemFavoritesPresetTitle = ViewBindings.findChildViewById(view, id);
            if (itemFavoritesPresetTitle == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; a root that is not a LinearLayout
            // throws ClassCastException.
            return new ItemFavoritesPresetBinding((LinearLayout) view, itemFavoritesPresetIcon,
                    itemFavoritesPresetSourceIcon, itemFavoritesPresetTitle);
        }
        // getResourceName makes the failing id readable in the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemFavoritesPresetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFavoritesPresetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the value passed to bind is the layout root; parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.item_favorites_preset, parent, false);
        // A non-null parent is required here, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
