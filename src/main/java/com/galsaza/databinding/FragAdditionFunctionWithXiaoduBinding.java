/*
 * Holds typed references to the views of the layout this class inflates. Both inflate overloads
 * inflate that layout and pass its root to bind. bind finds each required child by id, wraps the
 * vheader subtree in an ItemNavigationBarBinding, and builds the holder only once all four lookups
 * succeed. Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragAdditionFunctionWithXiaoduBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout btnLayout;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ItemNavigationBarBinding vheader;

    @NonNull
    public final RelativeLayout webLayout;

    /**
     * Private, so instances come only from bind, after every argument has been found non-null.
     */
    private FragAdditionFunctionWithXiaoduBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout btnLayout, @NonNull RecyclerView list,
            @NonNull ItemNavigationBarBinding vheader, @NonNull RelativeLayout webLayout) {
        this.rootView = rootView;
        this.btnLayout = btnLayout;
        this.list = list;
        this.vheader = vheader;
        this.webLayout = webLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragAdditionFunctionWithXiaoduBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragAdditionFunctionWithXiaoduBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout parameters and
        // the returned View is the layout root. Attaching is done by hand below, which is why
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.frag_addition_function_with_xiaodu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragAdditionFunctionWithXiaoduBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so a break leaves id on the first missing
        // view. For example, with btn_layout found but list absent, the message names list and
        // web_layout is never checked.
        missingId: {
            id = R.id.btn_layout;
            RelativeLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
            if (btnLayout == null) {
                break missingId;
            }
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.vheader;
            View vheader = ViewBindings.findChildViewById(rootView, id);
            if (vheader == null) {
                break missingId;
            }
            // The header is found as a plain View and handed to the nested binding's bind; the
            // field keeps that nested binding, not the View.
            ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);
            id = R.id.web_layout;
            RelativeLayout webLayout = ViewBindings.findChildViewById(rootView, id);
            if (webLayout == null) {
                break missingId;
            }
            // The cast to RelativeLayout runs only after all lookups, so a root of another type
            // throws ClassCastException rather than the missing-id error.
            return new FragAdditionFunctionWithXiaoduBinding((RelativeLayout) rootView, btnLayout,
                    list, binding_vheader, webLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
