/*
 * Gives typed access to the views of the item_nas_container layout so callers avoid repeated id
 * lookups. Callers either use an inflate overload, which creates the layout and then calls bind,
 * or pass an already inflated root to bind directly. bind checks five child views in a fixed order
 * and fails on the first one that is absent. Once built, the object holds the root and each child
 * in final fields that are never reassigned.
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

public final class ItemNasContainerBinding implements ViewBinding {
    /**
     * Root that getRoot returns. bind casts the incoming view to RelativeLayout, so a root of any
     * other type fails with ClassCastException.
     */
    private final RelativeLayout rootView;

    public final ImageView itemNasDetailMore;

    public final TextView itemNasDetailSubtitle;

    public final TextView itemNasDetailTitle;

    public final ImageView itemNasNormalIcon;

    public final CircleImageView itemNasNormalIconCircle;

    private ItemNasContainerBinding(RelativeLayout rootView2, ImageView itemNasDetailMore, TextView itemNasDetailSubtitle, TextView itemNasDetailTitle, ImageView itemNasNormalIcon, CircleImageView itemNasNormalIconCircle) {
        this.rootView = rootView2;
        this.itemNasDetailMore = itemNasDetailMore;
        this.itemNasDetailSubtitle = itemNasDetailSubtitle;
        this.itemNasDetailTitle = itemNasDetailTitle;
        this.itemNasNormalIcon = itemNasNormalIcon;
        this.itemNasNormalIconCircle = itemNasNormalIconCircle;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Searches only below the given view, not the view itself, and writes each id into id before
     * its lookup so the exception names the first missing view. Example: if the title is absent,
     * the chain stops with id set to R.id.item_nas_detail_title, and the message ends with that
     * id's full resource name, such as package:id/item_nas_detail_title.
     */
    public static ItemNasContainerBinding bind(View view) {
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
                            return new ItemNasContainerBinding((RelativeLayout) view, itemNasDetailMore, itemNasDetailSubtitle, itemNasDetailTitle, itemNasNormalIcon, itemNasNormalIconCircle);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemNasContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so that parent only supplies layout params, then adds the
     * root by hand when asked. Passing attachToParent as true therefore requires a non-null
     * parent.
     */
    public static ItemNasContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_nas_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
