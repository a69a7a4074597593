/*
 * Wraps the item_favorites_music_service layout, a FrameLayout root with a single
 * AppCompatTextView, so callers can reach that text view directly. inflate creates the layout and
 * passes it to bind, which looks up the one id and either builds the holder or throws naming that
 * id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemFavoritesMusicServiceBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView itemFavoritesMusicServiceName;

    private ItemFavoritesMusicServiceBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatTextView itemFavoritesMusicServiceName) {
        this.rootView = rootView;
        this.itemFavoritesMusicServiceName = itemFavoritesMusicServiceName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFavoritesMusicServiceBinding bind(@NonNull View view) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // With only one lookup, a failure always reports item_favorites_music_service_name.
        missingId: {
            id = R.id.item_favorites_music_service_name;
            AppCompatTextView itemFavoritesMusicServiceName = ViewBindings.findChildViewById(view, id);
            if (itemFavoritesMusicServiceName == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new ItemFavoritesMusicServiceBinding((FrameLayout) view,
                    itemFavoritesMusicServiceName);
        }
        // Converts the id into its readable resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemFavoritesMusicServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFavoritesMusicServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached by the inflater, so bind gets the FrameLayout root instead of parent.
        View root = inflater.inflate(R.layout.item_favorites_music_service, parent, false);
        // attachToParent true requires a non-null parent for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
