/*
 * Gives typed access to the four child views of the item_favorites_gallery layout, whose root is a
 * LinearLayout. The layout is either inflated by inflate, which then calls bind, or passed already
 * built to bind directly. bind resolves the four ids in a fixed order and constructs the holder
 * only when all of them are present; otherwise it throws with the name of the first absent id.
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

import com.zentalia.view.CircleImageView;
import com.galsaza.triangle.R;

/**
 * Binding for item_favorites_gallery, rooted at a LinearLayout. Its CircleImageView is the
 * com.zentalia.view class, not the com.views.view one used by some other bindings here.
 */
public final class ItemFavoritesGalleryBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView itemFavoritesGalleryIcon;

    /**
     * The view with this id must be an instance of the imported CircleImageView class, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CircleImageView itemFavoritesGalleryIconCircle;

    @NonNull
    public final TextView itemFavoritesGallerySubtitle;

    @NonNull
    public final TextView itemFavoritesGalleryTitle;

    private ItemFavoritesGalleryBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView itemFavoritesGalleryIcon,
            @NonNull CircleImageView itemFavoritesGalleryIconCircle,
            @NonNull TextView itemFavoritesGallerySubtitle,
            @NonNull TextView itemFavoritesGalleryTitle) {
        this.rootView = rootView;
        this.itemFavoritesGalleryIcon = itemFavoritesGalleryIcon;
        this.itemFavoritesGalleryIconCircle = itemFavoritesGalleryIconCircle;
        this.itemFavoritesGallerySubtitle = itemFavoritesGallerySubtitle;
        this.itemFavoritesGalleryTitle = itemFavoritesGalleryTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Searches the descendants of view for each id, so view must be the layout root, not one of
     * its children.
     */
    @NonNull
    public static ItemFavoritesGalleryBinding bind(@NonNull View view) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // For example, if the icon and the circle icon are found but
        // item_favorites_gallery_subtitle is not, id is R.id.item_favorites_gallery_subtitle at
        // the break and the title is not checked.
        missingId: {
            id = R.id.item_favorites_gallery_icon;
            ImageView itemFavoritesGalleryIcon = ViewBindings.findChildViewById(view, id);
            if (itemFavoritesGalleryIcon == null) {
                break missingId;
            }

            id = R.id.item_favorites_gallery_icon_circle;
            CircleImageView itemFavoritesGalleryIconCircle = ViewBindings.findChildViewById(view, id);
            if (itemFavoritesGalleryIconCircle == null) {
                break missingId;
            }

            id = R.id.item_favorites_gallery_subtitle;
            TextView itemFavoritesGallerySubtitle = ViewBindings.findChildViewById(view, id);
            if (itemFavoritesGallerySubtitle == null) {
                break missingId;
            }

            id = R.id.item_favorites_gallery_title;
            TextView itemFavoritesGalleryTitle = ViewBindings.findChildViewById(view, id);
            if (itemFavoritesGalleryTitle == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; a root that is not a LinearLayout throws
            // ClassCastException here.
            return new ItemFavoritesGalleryBinding((LinearLayout) view, itemFavoritesGalleryIcon,
                    itemFavoritesGalleryIconCircle, itemFavoritesGallerySubtitle,
                    itemFavoritesGalleryTitle);
        }
        // Turns the failing id into its package:type/entry resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemFavoritesGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFavoritesGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so bind gets the layout root; parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.item_favorites_gallery, parent, false);
        // A null parent with attachToParent true makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
