/*
 * Gives typed access to the icon, more image, number text and title text of an item_usbdisk_detail
 * row. The row is inflated detached, optionally added to a parent, and passed to bind. bind
 * resolves the four ids in sequence and returns a holder only if all exist; otherwise it throws
 * with the resource name of the first one missing. The ids match those bound by
 * ItemUsbdiskRootBinding, but this class reads its own layout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
* Binds the views of the item_usbdisk_detail layout.
*/
 public final class ItemUsbdiskDetailBinding implements ViewBinding  {

    /**
     * The view handed to bind, cast to RelativeLayout, returned by getRoot.
     */
    private final RelativeLayout rootView;

    public final ImageView ivIcon;

    public final ImageView ivMore;

    public final TextView tvNum;

    public final TextView tvTitle;

    private  ItemUsbdiskDetailBinding(RelativeLayout rootView,ImageView ivIcon, ImageView ivMore, TextView tvNum, TextView tvTitle) {
        this.rootView= rootView;
        this.ivIcon = ivIcon;
        this.ivMore = ivMore;
        this.tvNum = tvNum;
        this.tvTitle = tvTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Sequence is iv_icon, iv_more, tv_num, tv_title. If only tv_title is absent, the first three
     * lookups pass, missingId ends as tv_title, and the exception names it. An earlier failure
     * skips the remaining lookups.
     */
    public static ItemUsbdiskDetailBinding bind(View view){
        // id of the view looked up last, reported if it is missing
        int missingId = R.id.iv_icon;
        ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_icon);
        if (ivIcon != null){
            missingId = R.id.iv_more;
            ImageView ivMore = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_more);
            if (ivMore != null){
                missingId = R.id.tv_num;
                TextView tvNum = (TextView) ViewBindings.findChildViewById(view, R.id.tv_num);
                if (tvNum != null){
                    missingId = R.id.tv_title;
                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                    if (tvTitle != null){
                        // Only reached with all four children found; the root cast is the last
                        // possible failure.
                        return  new  ItemUsbdiskDetailBinding((RelativeLayout) view,ivIcon,ivMore,tvNum,tvTitle);
                    }
                }
            }
        }
        // missingId is readable here because each branch set it just before its lookup.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static  ItemUsbdiskDetailBinding inflate(LayoutInflater inflater){
        // Null parent and no attach give the caller a detached row.
        return inflate(inflater,null,false);
    }

    public static  ItemUsbdiskDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot){
        // Attach is false so root only supplies layout params; attaching is done by addView, which
        // requires a non-null root when asked.
        View  rootView = inflater.inflate(R.layout.item_usbdisk_detail,root,false);
        if (attachToRoot){
            root.addView(rootView);
        }
        return  bind(rootView);
    }

}
