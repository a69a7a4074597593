/*
 * Binds an item_usbdisk_root row, exposing its icon, more image, number text and title text
 * through typed fields. The inflate overloads create the view detached, attach it on request, and
 * delegate to bind. bind checks iv_icon, iv_more, tv_num and tv_title in that order and builds the
 * holder only when all four are present; the first gap ends the search with an exception naming
 * that id. The ids are the same four used by ItemUsbdiskDetailBinding.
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
* Binds the views of the item_usbdisk_root layout.
*/
 public final class ItemUsbdiskRootBinding implements ViewBinding  {

    /**
     * Row root as passed to bind, cast to RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final ImageView ivIcon;

    public final ImageView ivMore;

    public final TextView tvNum;

    public final TextView tvTitle;

    private  ItemUsbdiskRootBinding(RelativeLayout rootView,ImageView ivIcon, ImageView ivMore, TextView tvNum, TextView tvTitle) {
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
     * Each lookup runs only after the previous one succeeded. For example, a missing iv_more
     * leaves missingId at iv_more and skips tv_num and tv_title. A view of the wrong type under
     * any id fails at its cast.
     */
    public static ItemUsbdiskRootBinding bind(View view){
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
                        // All four children are present here; the root must be a RelativeLayout
                        // for this cast to succeed.
                        return  new  ItemUsbdiskRootBinding((RelativeLayout) view,ivIcon,ivMore,tvNum,tvTitle);
                    }
                }
            }
        }
        // Turns the numeric missingId into its resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static  ItemUsbdiskRootBinding inflate(LayoutInflater inflater){
        // No parent and no attach, so the row comes back detached.
        return inflate(inflater,null,false);
    }

    public static  ItemUsbdiskRootBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot){
        // The inflater attaches nothing; addView below does it only when attachToRoot is true, and
        // root must then be non-null.
        View  rootView = inflater.inflate(R.layout.item_usbdisk_root,root,false);
        if (attachToRoot){
            root.addView(rootView);
        }
        return  bind(rootView);
    }

}
