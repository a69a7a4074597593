package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * A view binding for a single layout file.
 */
public final class ActivityAlexaBinding implements ViewBinding {
    /**
     * The root view where all of the views which are bound exist.
     */
    @NonNull
    private final RelativeLayout rootView;

    public final RelativeLayout rlAlexaContainer;

    private ActivityAlexaBinding(
            @NonNull RelativeLayout rootView,
            RelativeLayout rlAlexaContainer) {
        this.rootView = rootView;
        this.rlAlexaContainer = rlAlexaContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Creates and binds a new instance of ActivityAlexaBinding for the layout
     * com.galsaza.triangle.R.layout.activity_alexa
     * @return A new fully bound binding.
     */
    public static ActivityAlexaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Creates and binds a new instance of ActivityAlexaBinding for the layout
     * com.galsaza.triangle.R.layout.activity_alexa
     * @return A new fully bound binding.
     */
    @NonNull
    public static ActivityAlexaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the inflated root, not the parent, is returned. A null
        // viewGroup with attachToParent true throws at the addView below.
        View view = inflater.inflate(R.layout.activity_alexa, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the provided views into a new instance of ActivityAlexaBinding
     * @return A new fully bound binding.
     * @throws NullPointerException if any of the views for binding are null.
     */
    @NonNull
    public static ActivityAlexaBinding bind(@NonNull View rootView) {
        // With one required child, no labeled block is needed. The check and the throw sit inline.
        RelativeLayout rlAlexaContainer = ViewBindings.findChildViewById(rootView, R.id.rl_alexa_container);
        if (rlAlexaContainer == null) {
            // The ID is known statically here, so the resource name is resolved directly.
            String missingId = rootView.getResources().getResourceName(R.id.rl_alexa_container);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A root that is not a RelativeLayout throws ClassCastException here, after the child was
        // found.
        return new ActivityAlexaBinding((RelativeLayout) rootView, rlAlexaContainer);
    }
}
