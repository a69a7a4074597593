/*
 * Binds frag_iot_light_setting_list_item, whose root is a RelativeLayout holding a Switch, three
 * TextViews, an ImageView and a LinearLayout. inflate creates that tree and hands it to bind. bind
 * resolves six child ids in order and takes the container from the root itself. If any child is
 * missing, binding stops with an exception that names its id; otherwise every field, including
 * rlContainer, is set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragIotLightSettingListItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout lineContent;

    @NonNull
    public final Switch onOff;

    /**
     * Refers to the same object as rootView, so getRoot and rlContainer give the same view.
     */
    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final TextView tvDesc1;

    @NonNull
    public final TextView vContent;

    @NonNull
    public final ImageView vMore;

    @NonNull
    public final TextView vName;

    /**
     * Receives the root twice, once as rootView and once as rlContainer.
     */
    private FragIotLightSettingListItemBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout lineContent, @NonNull Switch onOff,
            @NonNull RelativeLayout rlContainer, @NonNull TextView tvDesc1,
            @NonNull TextView vContent, @NonNull ImageView vMore, @NonNull TextView vName) {
        this.rootView = rootView;
        this.lineContent = lineContent;
        this.onOff = onOff;
        this.rlContainer = rlContainer;
        this.tvDesc1 = tvDesc1;
        this.vContent = vContent;
        this.vMore = vMore;
        this.vName = vName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragIotLightSettingListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragIotLightSettingListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so attachment happens only through addView when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.frag_iot_light_setting_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragIotLightSettingListItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.line_content;
            LinearLayout lineContent = ViewBindings.findChildViewById(rootView, id);
            if (lineContent == null) {
                break missingId;
            }

            // The Switch is looked up under R.id.onOff. A view of another class at this id fails
            // the typed assignment with ClassCastException rather than taking the missing-view
            // path.
            id = R.id.onOff;
            Switch onOff = ViewBindings.findChildViewById(rootView, id);
            if (onOff == null) {
                break missingId;
            }

            // The root view itself is the container.
            RelativeLayout rlContainer = (RelativeLayout) rootView;

            // id is set only for real lookups. The rlContainer step above leaves it unchanged,
            // because that step cannot fail as a missing view.
            id = R.id.tv_desc1;
            TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc1 == null) {
                break missingId;
            }

            id = R.id.vContent;
            TextView vContent = ViewBindings.findChildViewById(rootView, id);
            if (vContent == null) {
                break missingId;
            }

            id = R.id.vMore;
            ImageView vMore = ViewBindings.findChildViewById(rootView, id);
            if (vMore == null) {
                break missingId;
            }

            id = R.id.vName;
            TextView vName = ViewBindings.findChildViewById(rootView, id);
            if (vName == null) {
                break missingId;
            }

            return new FragIotLightSettingListItemBinding((RelativeLayout) rootView, lineContent, onOff,
                    rlContainer, tvDesc1, vContent, vMore, vName);
        }
        // Example: onOff is present but tv_desc1 is absent, so id is R.id.tv_desc1 and the message
        // names it. rlContainer has already been cast by then, but vContent, vMore and vName are
        // never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
