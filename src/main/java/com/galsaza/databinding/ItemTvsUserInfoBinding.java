/*
 * Binds an item_tvs_user_info row, giving typed access to its arrow and logo images and its tips
 * and title texts. Both inflate overloads end in bind after an optional addView to the parent.
 * bind checks four ids in sequence and constructs the holder only when all four are present. On
 * the first absent id it throws with that id's resource name.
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
* Binds the views of the item_tvs_user_info layout.
*/
 public final class ItemTvsUserInfoBinding implements ViewBinding  {

    /**
     * Row root, the same view given to bind and cast to RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final ImageView ivArrow;

    public final ImageView ivLogo;

    public final TextView tvTips;

    public final TextView tvTitle;

    private  ItemTvsUserInfoBinding(RelativeLayout rootView,ImageView ivArrow, ImageView ivLogo, TextView tvTips, TextView tvTitle) {
        this.rootView= rootView;
        this.ivArrow = ivArrow;
        this.ivLogo = ivLogo;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Sequence is iv_arrow, iv_logo, tv_tips, tv_title. For example, if iv_arrow and iv_logo
     * resolve but tv_tips does not, missingId is tv_tips when control falls to the throw, and
     * tv_title is never searched.
     */
    public static ItemTvsUserInfoBinding bind(View view){
        // id of the view looked up last, reported if it is missing
        int missingId = R.id.iv_arrow;
        ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_arrow);
        if (ivArrow != null){
            missingId = R.id.iv_logo;
            ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_logo);
            if (ivLogo != null){
                missingId = R.id.tv_tips;
                TextView tvTips = (TextView) ViewBindings.findChildViewById(view, R.id.tv_tips);
                if (tvTips != null){
                    missingId = R.id.tv_title;
                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                    if (tvTitle != null){
                        // Reached only with all four children non-null. The cast here is the one
                        // place a non-RelativeLayout root would fail.
                        return  new  ItemTvsUserInfoBinding((RelativeLayout) view,ivArrow,ivLogo,tvTips,tvTitle);
                    }
                }
            }
        }
        // Converts the numeric id in missingId into its resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static  ItemTvsUserInfoBinding inflate(LayoutInflater inflater){
        // Null parent and no attach: the caller receives a detached row.
        return inflate(inflater,null,false);
    }

    public static  ItemTvsUserInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot){
        // Attach is false so the inflater only borrows layout params; addView below attaches on
        // request, which needs root to be non-null.
        View  rootView = inflater.inflate(R.layout.item_tvs_user_info,root,false);
        if (attachToRoot){
            root.addView(rootView);
        }
        return  bind(rootView);
    }

}
