package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * A view binding for a single layout file.
 */
public final class ActTabmusicAdd2playlistBinding implements ViewBinding {
    /**
     * The root view where all of the views which are bound exist.
     */
    @NonNull
    private final RelativeLayout rootView;

    public final RelativeLayout vcontent;

    public final ItemNavigationBarBinding vheader;

    public final ListView vlist;

    public final RelativeLayout vrootcontent;

    private ActTabmusicAdd2playlistBinding(
            @NonNull RelativeLayout rootView,
            RelativeLayout vcontent,
            ItemNavigationBarBinding vheader,
            ListView vlist,
            RelativeLayout vrootcontent) {
        this.rootView = rootView;
        this.vcontent = vcontent;
        this.vheader = vheader;
        this.vlist = vlist;
        this.vrootcontent = vrootcontent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Creates and binds a new instance of ActTabmusicAdd2playlistBinding for the layout
     * com.galsaza.triangle.R.layout.act_tabmusic_add2playlist
     * @return A new fully bound binding.
     */
    public static ActTabmusicAdd2playlistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Creates and binds a new instance of ActTabmusicAdd2playlistBinding for the layout
     * com.galsaza.triangle.R.layout.act_tabmusic_add2playlist
     * @return A new fully bound binding.
     */
    @NonNull
    public static ActTabmusicAdd2playlistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root from it.
        // attachToRoot is false so the call returns the inflated view itself, which bind needs,
        // rather than the parent.
        View view = inflater.inflate(R.layout.act_tabmusic_add2playlist, viewGroup, false);
        if (attachToParent) {
            // viewGroup is @Nullable, but attachToParent true with a null parent throws
            // NullPointerException here.
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the provided views into a new instance of ActTabmusicAdd2playlistBinding
     * @return A new fully bound binding.
     * @throws NullPointerException if any of the views for binding are null.
     */
    @NonNull
    public static ActTabmusicAdd2playlistBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup stores its ID and breaks out of this labeled block to the throw
        // below. Only the first missing view, in lookup order, is reported.
        missingId: {
            RelativeLayout vcontent = ViewBindings.findChildViewById(rootView, R.id.vcontent);
            if (vcontent == null) {
                id = R.id.vcontent;
                break missingId;
            }
            View vheader = ViewBindings.findChildViewById(rootView, R.id.vheader);
            if (vheader == null) {
                id = R.id.vheader;
                break missingId;
            }
            // The nested binding checks its own views and throws its own exception before vlist is
            // looked up.
            ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);
            ListView vlist = ViewBindings.findChildViewById(rootView, R.id.vlist);
            if (vlist == null) {
                id = R.id.vlist;
                break missingId;
            }
            // findChildViewById never matches the root itself. The field for the root's own ID is
            // therefore the root cast, not a lookup.
            RelativeLayout vrootcontent = (RelativeLayout) rootView;

            return new ActTabmusicAdd2playlistBinding((RelativeLayout) rootView, vcontent,
                    binding_vheader, vlist, vrootcontent);
        }
        // getResourceName yields the full "package:type/entry" name, so the message names the
        // exact missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
