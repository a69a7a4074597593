/*
 * Binds the item_menu_slide_box_top_title_more_new layout: a LinearLayout root with two required
 * TextViews and one RelativeLayout beneath it. inflate creates the tree, adds it to a parent only
 * on request, and passes it to bind. bind looks up each child in turn. It throws a
 * NullPointerException naming the first ID that cannot be found, so a returned binding has no null
 * field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMenuSlideBoxTopTitleMoreNewBinding implements ViewBinding {
  /**
   * getRoot exposes this root as a LinearLayout.
   */
  private final LinearLayout rootView;

  public final TextView browseBoxTopTitleRTv;

  public final RelativeLayout vlayout;

  public final TextView vtitle;

  private ItemMenuSlideBoxTopTitleMoreNewBinding(LinearLayout rootView,
      TextView browseBoxTopTitleRTv, RelativeLayout vlayout,
      TextView vtitle) {
    this.rootView = rootView;
    this.browseBoxTopTitleRTv = browseBoxTopTitleRTv;
    this.vlayout = vlayout;
    this.vtitle = vtitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemMenuSlideBoxTopTitleMoreNewBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  public static ItemMenuSlideBoxTopTitleMoreNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching falls to the addView below, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_menu_slide_box_top_title_more_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMenuSlideBoxTopTitleMoreNewBinding bind(View rootView) {
    // id records the lookup under way; if the first child is missing, the error names
    // browse_box_top_title_r_tv and the other two lookups are skipped.
    int id;
    missingId: {
      id = R.id.browse_box_top_title_r_tv;
      TextView browseBoxTopTitleRTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (browseBoxTopTitleRTv == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the given view is not a LinearLayout.
      return new ItemMenuSlideBoxTopTitleMoreNewBinding((LinearLayout) rootView,
          browseBoxTopTitleRTv, vlayout, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
