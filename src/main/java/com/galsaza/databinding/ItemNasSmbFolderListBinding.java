/*
 * Holds the two child views of one item_nas_smb_folder_list row plus the row's root. inflate
 * builds the layout and delegates to bind, which looks up the delete icon and then the path text.
 * The first of these that is missing ends the call with an exception naming its id.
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

public final class ItemNasSmbFolderListBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView deleteIcon;

    public final TextView folderPath;

    /**
     * This is the root view itself, the same reference as rootView, not a separate child.
     */
    public final RelativeLayout rootContainer;

    private ItemNasSmbFolderListBinding(RelativeLayout rootView2, ImageView deleteIcon, TextView folderPath, RelativeLayout rootContainer) {
        this.rootView = rootView2;
        this.deleteIcon = deleteIcon;
        this.folderPath = folderPath;
        this.rootContainer = rootContainer;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * The lookup order is deleteIcon, then folderPath. If both are missing, only deleteIcon is
     * reported, because the chain stops at the first null.
     */
    public static ItemNasSmbFolderListBinding bind(View view) {
        int id = R.id.deleteIcon;
        ImageView deleteIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.deleteIcon);
        if (deleteIcon != null) {
            id = R.id.folderPath;
            TextView folderPath = (TextView) ViewBindings.findChildViewById(view, R.id.folderPath);
            if (folderPath != null) {
                RelativeLayout rootContainer = (RelativeLayout) view;
                return new ItemNasSmbFolderListBinding((RelativeLayout) view, deleteIcon, folderPath, rootContainer);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemNasSmbFolderListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used for layout params during inflation. Attaching happens afterwards and only
     * when attachToParent is true, which then needs a non-null parent.
     */
    public static ItemNasSmbFolderListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_nas_smb_folder_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
