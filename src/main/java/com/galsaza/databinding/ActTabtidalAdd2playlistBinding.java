package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * A view binding for a single layout file.
 */
public final class ActTabtidalAdd2playlistBinding implements ViewBinding {
    /**
     * The root view where all of the views which are bound exist.
     */
    @NonNull
    private final RelativeLayout rootView;

    public final RelativeLayout vcontent;

    public final TextView vempty;

    public final ItemNavigationBarBinding vheader;

    public final ListView vlist;

    private ActTabtidalAdd2playlistBinding(
            @NonNull RelativeLayout rootView,
            RelativeLayout vcontent,
            TextView vempty,
            ItemNavigationBarBinding vheader,
            ListView vlist) {
        this.rootView = rootView;
        this.vcontent = vcontent;
        this.vempty = vempty;
        this.vheader = vheader;
        this.vlist = vlist;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Creates and binds a new instance of ActTabtidalAdd2playlistBinding for the layout
     * com.galsaza.triangle.R.layout.act_tabtidal_add2playlist
     * @return A new fully bound binding.
     */
    public static ActTabtidalAdd2playlistBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Creates and binds a new instance of ActTabtidalAdd2playlistBinding for the layout
     * com.galsaza.triangle.R.layout.act_tabtidal_add2playlist
     * @return A new fully bound binding.
     */
    @NonNull
    public static ActTabtidalAdd2playlistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the returned view is the inflated root, not the parent.
        View view = inflater.inflate(R.layout.act_tabtidal_add2playlist, viewGroup, false);
        if (attachToParent) {
            // A null viewGroup with attachToParent true throws NullPointerException.
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the provided views into a new instance of ActTabtidalAdd2playlistBinding
     * @return A new fully bound binding.
     * @throws NullPointerException if any of the views for binding are null.
     */
    @NonNull
    public static ActTabtidalAdd2playlistBinding bind(@NonNull View rootView) {
        // vcontent is the root, cast before the block because the child search never matches the
        // root. A non-RelativeLayout root throws ClassCastException.
        RelativeLayout vcontent = (RelativeLayout) rootView;
        int id;
        // The first null lookup records its ID and breaks to the throw. Later views are not
        // checked.
        missingId: {
            TextView vempty = ViewBindings.findChildViewById(rootView, R.id.vempty);
            if (vempty == null) {
                id = R.id.vempty;
                break missingId;
            }
            View vheader = ViewBindings.findChildViewById(rootView, R.id.vheader);
            if (vheader == null) {
                id = R.id.vheader;
                break missingId;
            }
            // The header's own binding validates its children and may throw before vlist is
            // reached.
            ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);
            ListView vlist = ViewBindings.findChildViewById(rootView, R.id.vlist);
            if (vlist == null) {
                id = R.id.vlist;
                break missingId;
            }
            return new ActTabtidalAdd2playlistBinding((RelativeLayout) rootView, vcontent, vempty,
                    binding_vheader, vlist);
        }
        // id is always set here, since this point is reached only through a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
