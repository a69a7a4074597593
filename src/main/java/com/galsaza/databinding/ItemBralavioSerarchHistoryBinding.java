/*
 * Binds a search-history row of item_bralavio_serarch_history, exposing its history text and its
 * delete image as typed fields. Inflation goes through the three-argument inflate, which produces
 * a detached view, optionally adds it to a parent, and passes it to bind. bind either returns a
 * holder with both children filled in or throws an exception carrying the resource name of the
 * child it failed to find. The root is held as a RelativeLayout and is returned by getRoot.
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
* Binds the views of the item_bralavio_serarch_history layout.
*/
 public final class ItemBralavioSerarchHistoryBinding implements ViewBinding  {

    /**
     * Same object as the view given to bind, cast to RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final TextView bralavioSearchHistory;

    public final ImageView bralavioSearchHistoryDel;

    /**
     * Reached only from bind after both lookups returned non-null, so neither field is ever null.
     */
    private  ItemBralavioSerarchHistoryBinding(RelativeLayout rootView,TextView bralavioSearchHistory, ImageView bralavioSearchHistoryDel) {
        this.rootView= rootView;
        this.bralavioSearchHistory = bralavioSearchHistory;
        this.bralavioSearchHistoryDel = bralavioSearchHistoryDel;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Two lookups: bralavio_search_history, then bralavio_search_history_del. The second is never
     * searched if the first is absent, so only one missing id is ever reported.
     */
    public static ItemBralavioSerarchHistoryBinding bind(View view){
        // id of the view looked up last, reported if it is missing
        int missingId = R.id.bralavio_search_history;
        TextView bralavioSearchHistory = (TextView) ViewBindings.findChildViewById(view, R.id.bralavio_search_history);
        if (bralavioSearchHistory != null){
            missingId = R.id.bralavio_search_history_del;
            ImageView bralavioSearchHistoryDel = (ImageView) ViewBindings.findChildViewById(view, R.id.bralavio_search_history_del);
            if (bralavioSearchHistoryDel != null){
                // The cast to RelativeLayout happens only after both children were found, so a
                // wrongly typed root surfaces as a ClassCastException, not the missing-view error.
                return  new  ItemBralavioSerarchHistoryBinding((RelativeLayout) view,bralavioSearchHistory,bralavioSearchHistoryDel);
            }
        }
        // missingId holds bralavio_search_history if the first lookup failed, or
        // bralavio_search_history_del if only the second did.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static  ItemBralavioSerarchHistoryBinding inflate(LayoutInflater inflater){
        // Delegates with a null parent and no attaching.
        return inflate(inflater,null,false);
    }

    public static  ItemBralavioSerarchHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot){
        // Attach is passed as false so the inflater uses root only for layout params. The optional
        // addView below needs a non-null root.
        View  rootView = inflater.inflate(R.layout.item_bralavio_serarch_history,root,false);
        if (attachToRoot){
            root.addView(rootView);
        }
        return  bind(rootView);
    }

}
