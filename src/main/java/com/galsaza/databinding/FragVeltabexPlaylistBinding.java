/*
 * Turns the frag_veltabex_playlist layout into one object with typed, final references to its root
 * and two child views. Both inflate overloads end by calling bind, and bind is the only caller of
 * the private constructor, so every instance it returns has non-null fields. When a lookup fails,
 * the result is an exception rather than a partly filled binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pulltorefresh.library.view.PTRGridView;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds direct references to the views of frag_veltabex_playlist. Each one is looked up once in bind,
 * and none of them ever changes after that.
 */
public final class FragVeltabexPlaylistBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout container;

    public final PTRGridView vgrid;

    private FragVeltabexPlaylistBinding(RelativeLayout rootView, RelativeLayout container,
            PTRGridView vgrid) {
        this.rootView = rootView;
        this.container = container;
        this.vgrid = vgrid;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragVeltabexPlaylistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragVeltabexPlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root and the
        // parent only shapes its layout params. Attaching is done by hand below, and passing true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.frag_veltabex_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragVeltabexPlaylistBinding bind(View rootView) {
        int id;
        missingId:
        {
            // id is set before each lookup so that after a break it still names the view that was
            // missing. For example, if container is found but vgrid is not, the message names
            // vgrid.
            id = R.id.container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.vgrid;
            PTRGridView vgrid = ViewBindings.findChildViewById(rootView, id);
            if (vgrid == null) {
                break missingId;
            }

            return new FragVeltabexPlaylistBinding((RelativeLayout) rootView, container, vgrid);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
