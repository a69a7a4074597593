/*
 * Binds the item_nas_normal layout to typed fields. The item_nas_container binding finds the same
 * five children under the same ids and in the same order, but this layout also exposes its root as
 * rootContainer. inflate creates the view tree and hands it to bind, and bind either returns a
 * fully populated object or throws. Callers that already hold an inflated root can call bind
 * themselves.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalia.view.CircleImageView;
import com.galsaza.triangle.R;

public final class ItemNasNormalBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView itemNasDetailMore;

    public final TextView itemNasDetailSubtitle;

    public final TextView itemNasDetailTitle;

    public final ImageView itemNasNormalIcon;

    public final CircleImageView itemNasNormalIconCircle;

    /**
     * This is the same object as rootView, because bind passes the root view for both. Changing
     * the root through either reference affects the other.
     */
    public final RelativeLayout rootContainer;

    private ItemNasNormalBinding(RelativeLayout rootView2, ImageView itemNasDetailMore, TextView itemNasDetailSubtitle, TextView itemNasDetailTitle, ImageView itemNasNormalIcon, CircleImageView itemNasNormalIconCircle, RelativeLayout rootContainer2) {
        this.rootView = rootView2;
        this.itemNasDetailMore = itemNasDetailMore;
        this.itemNasDetailSubtitle = itemNasDetailSubtitle;
        this.itemNasDetailTitle = itemNasDetailTitle;
        this.itemNasNormalIcon = itemNasNormalIcon;
        this.itemNasNormalIconCircle = itemNasNormalIconCircle;
        this.rootContainer = rootContainer2;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Each lookup searches the descendants of view and records its id first. A failure at any step
     * therefore reports that step's id. Example: with item_nas_normal_icon_circle missing, the
     * first four lookups succeed, id ends as that circle id, and the NullPointerException message
     * names it. The root cast happens only after all five children are found.
     */
    public static ItemNasNormalBinding bind(View view) {
        int id = R.id.item_nas_detail_more;
        ImageView itemNasDetailMore = (ImageView) ViewBindings.findChildViewById(view, R.id.item_nas_detail_more);
        if (itemNasDetailMore != null) {
            id = R.id.item_nas_detail_subtitle;
            TextView itemNasDetailSubtitle = (TextView) ViewBindings.findChildViewById(view, R.id.item_nas_detail_subtitle);
            if (itemNasDetailSubtitle != null) {
                id = R.id.item_nas_detail_title;
                TextView itemNasDetailTitle = (TextView) ViewBindings.findChildViewById(view, R.id.item_nas_detail_title);
                if (itemNasDetailTitle != null) {
                    id = R.id.item_nas_normal_icon;
                    ImageView itemNasNormalIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.item_nas_normal_icon);
                    if (itemNasNormalIcon != null) {
                        id = R.id.item_nas_normal_icon_circle;
                        CircleImageView itemNasNormalIconCircle = (CircleImageView) ViewBindings.findChildViewById(view, R.id.item_nas_normal_icon_circle);
                        if (itemNasNormalIconCircle != null) {
                            RelativeLayout rootContainer = (RelativeLayout) view;
                            return new ItemNasNormalBinding((RelativeLayout) view, itemNasDetailMore, itemNasDetailSubtitle, itemNasDetailTitle, itemNasNormalIcon, itemNasNormalIconCircle, rootContainer);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * With a null parent the inflater has no container from which to build layout params, and the
     * root is never attached anywhere.
     */
    public static ItemNasNormalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and adds the root itself only when attachToParent is
     * true. A true flag with a null parent fails at addView.
     */
    public static ItemNasNormalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_nas_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
