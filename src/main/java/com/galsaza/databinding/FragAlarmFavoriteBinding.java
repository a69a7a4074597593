/*
 * Holds typed references to the views of the layout it inflates. inflate creates the layout and
 * passes the root to bind. bind exposes the root as rlContainer and looks up two content layouts,
 * a header wrapped in ItemNavigationBarBinding, and a ListView. If any lookup returns null, it
 * throws with that id's resource name.
 */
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

public final class FragAlarmFavoriteBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Refers to the same RelativeLayout as rootView, assigned from it in bind.
     */
    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final RelativeLayout vcontent1;

    @NonNull
    public final RelativeLayout vcontent2;

    @NonNull
    public final ItemNavigationBarBinding vheader;

    @NonNull
    public final ListView vlist1;

    private FragAlarmFavoriteBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout vcontent1,
            @NonNull RelativeLayout vcontent2, @NonNull ItemNavigationBarBinding vheader,
            @NonNull ListView vlist1) {
        this.rootView = rootView;
        this.rlContainer = rlContainer;
        this.vcontent1 = vcontent1;
        this.vcontent2 = vcontent2;
        this.vheader = vheader;
        this.vlist1 = vlist1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragAlarmFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragAlarmFavoriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so bind gets the layout root. attachToParent true is
        // honoured by the addView below and then needs a non-null parent.
        View root = inflater.inflate(R.layout.frag_alarm_favorite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragAlarmFavoriteBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root carries the rlContainer role, so it is cast rather than searched for. This
            // cast runs before any lookup, so a root of the wrong type throws ClassCastException
            // before any missing-id check.
            RelativeLayout rlContainer = (RelativeLayout) rootView;

            // From here id tracks the lookup in progress, so a break leaves it on the view that
            // was absent. For example, vcontent1 found and vcontent2 missing yields a message
            // naming vcontent2.
            id = R.id.vcontent1;
            RelativeLayout vcontent1 = ViewBindings.findChildViewById(rootView, id);
            if (vcontent1 == null) {
                break missingId;
            }
            id = R.id.vcontent2;
            RelativeLayout vcontent2 = ViewBindings.findChildViewById(rootView, id);
            if (vcontent2 == null) {
                break missingId;
            }
            id = R.id.vheader;
            View vheader = ViewBindings.findChildViewById(rootView, id);
            if (vheader == null) {
                break missingId;
            }
            // Only the nested binding built from the header View is kept; the View is reached
            // through it.
            ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);
            id = R.id.vlist1;
            ListView vlist1 = ViewBindings.findChildViewById(rootView, id);
            if (vlist1 == null) {
                break missingId;
            }
            return new FragAlarmFavoriteBinding((RelativeLayout) rootView, rlContainer, vcontent1,
                    vcontent2, binding_vheader, vlist1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
