/*
 * Holds typed references to the views of the layout it inflates: an EmptyRecyclerView, a TextView
 * and a RelativeLayout under a RelativeLayout root. Both inflate overloads end in bind, which
 * searches for those three children in order. It builds the holder only when all are present.
 * Otherwise it throws a NullPointerException with the first missing id's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.EmptyRecyclerView;

public final class FragAlarmIheartFavoritesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EmptyRecyclerView recycleView;

    @NonNull
    public final TextView tvAlarmEmpty;

    @NonNull
    public final RelativeLayout vcontent2;

    private FragAlarmIheartFavoritesBinding(@NonNull RelativeLayout rootView,
            @NonNull EmptyRecyclerView recycleView, @NonNull TextView tvAlarmEmpty,
            @NonNull RelativeLayout vcontent2) {
        this.rootView = rootView;
        this.recycleView = recycleView;
        this.tvAlarmEmpty = tvAlarmEmpty;
        this.vcontent2 = vcontent2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragAlarmIheartFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragAlarmIheartFavoritesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so parent contributes only layout parameters and bind receives the
        // layout root. Attaching is done by hand, so attachToParent true with a null parent fails.
        View root = inflater.inflate(R.layout.frag_alarm_iheart_favorites, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragAlarmIheartFavoritesBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search so that the break leaves it on the missing view. If
        // recycle_view is present and tv_alarm_empty is not, the message names tv_alarm_empty and
        // vcontent2 is not searched.
        missingId: {
            id = R.id.recycle_view;
            EmptyRecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }
            id = R.id.tv_alarm_empty;
            TextView tvAlarmEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmEmpty == null) {
                break missingId;
            }
            id = R.id.vcontent2;
            RelativeLayout vcontent2 = ViewBindings.findChildViewById(rootView, id);
            if (vcontent2 == null) {
                break missingId;
            }
            // The root is cast only after all three lookups succeed, so a wrongly typed root
            // surfaces as ClassCastException, not as a missing id.
            return new FragAlarmIheartFavoritesBinding((RelativeLayout) rootView, recycleView,
                    tvAlarmEmpty, vcontent2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
