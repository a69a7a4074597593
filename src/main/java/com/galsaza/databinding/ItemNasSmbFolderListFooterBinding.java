/*
 * Binds the item_nas_smb_folder_list_footer layout to typed fields for its icon, its container and
 * its title. inflate creates the layout and passes the root to bind. bind looks up the three
 * children in turn and throws on the first one that is missing. The result keeps the root
 * separately from rootContainer.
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

import com.galsaza.triangle.R;

public final class ItemNasSmbFolderListFooterBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView icon;

    public final RelativeLayout rootContainer;

    public final TextView title;

    private ItemNasSmbFolderListFooterBinding(RelativeLayout rootView2, ImageView icon, RelativeLayout rootContainer, TextView title) {
        this.rootView = rootView2;
        this.icon = icon;
        this.rootContainer = rootContainer;
        this.title = title;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks icon, rootContainer and title in that order and keeps in id the id of the lookup in
     * progress. The thrown message therefore names the first view that was not found. Example:
     * with the title missing, the message ends with the title id's resource name.
     */
    public static ItemNasSmbFolderListFooterBinding bind(View view) {
        // The icon and title ids come from the imported com.youth.banner.R. rootContainer and the
        // layout come from com.galsaza.triangle.R. Each error id uses the same class as its
        // lookup.
        int id = R.id.icon;
        // The unqualified R here resolves to the imported com.galsaza.triangle.R, the same class
        // that is named in full for rootContainer and the layout.
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
        if (icon != null) {
            id = com.galsaza.triangle.R.id.rootContainer;
            // Unlike the sibling bindings, this rootContainer is searched for among descendants
            // rather than taken from the root. It is therefore a view distinct from rootView, and
            // an id placed only on the root would not be found.
            RelativeLayout rootContainer = (RelativeLayout) ViewBindings.findChildViewById(view, com.galsaza.triangle.R.id.rootContainer);
            if (rootContainer != null) {
                id = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                if (title != null) {
                    return new ItemNasSmbFolderListFooterBinding((RelativeLayout) view, icon, rootContainer, title);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemNasSmbFolderListFooterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching and then adds the root to parent only when attachToParent is
     * true.
     */
    public static ItemNasSmbFolderListFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.galsaza.triangle.R.layout.item_nas_smb_folder_list_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
