package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.triangle.R;

import java.util.Objects;

/**
 * A view binding for a single layout file.
 */
public final class ActTabqobuzAdd2playlistBinding implements ViewBinding {
    /**
     * The root view where all of the views which are bound exist.
     */
    @NonNull
    private final FrameLayout rootView;

    public final FrameLayout vfragAddFrame;

    private ActTabqobuzAdd2playlistBinding(
            @NonNull FrameLayout rootView,
            FrameLayout vfragAddFrame) {
        this.rootView = rootView;
        this.vfragAddFrame = vfragAddFrame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Creates and binds a new instance of ActTabqobuzAdd2playlistBinding for the layout
     * com.galsaza.triangle.R.layout.act_tabqobuz_add2playlist
     * @return A new fully bound binding.
     */
    public static ActTabqobuzAdd2playlistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Creates and binds a new instance of ActTabqobuzAdd2playlistBinding for the layout
     * com.galsaza.triangle.R.layout.act_tabqobuz_add2playlist
     * @return A new fully bound binding.
     */
    @NonNull
    public static ActTabqobuzAdd2playlistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so bind receives the inflated root. The parent only supplies
        // layout params.
        View view = inflater.inflate(R.layout.act_tabqobuz_add2playlist, viewGroup, false);
        if (attachToParent) {
            // attachToParent true with a null viewGroup throws NullPointerException.
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the provided views into a new instance of ActTabqobuzAdd2playlistBinding
     * @return A new fully bound binding.
     * @throws NullPointerException if any of the views for binding are null.
     */
    @NonNull
    public static ActTabqobuzAdd2playlistBinding bind(@NonNull View rootView) {
        // The only bound view is the root, so no child lookup happens. The one check is a non-null
        // root, failing with the message "rootView".
        Objects.requireNonNull(rootView, "rootView");
        // vfragAddFrame and the root are the same object. A root that is not a FrameLayout throws
        // ClassCastException.
        FrameLayout vfragAddFrame = (FrameLayout) rootView;

        return new ActTabqobuzAdd2playlistBinding((FrameLayout) rootView, vfragAddFrame);
    }
}
