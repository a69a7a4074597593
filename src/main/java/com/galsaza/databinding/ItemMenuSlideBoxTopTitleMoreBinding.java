/*
 * Binds the item_menu_slide_box_top_title_more layout, whose root is a LinearLayout holding two
 * required TextViews and a RelativeLayout. inflate builds the tree from that resource, optionally
 * attaches it, and hands it to bind. bind resolves the three children in a fixed order. On the
 * first one it cannot find, it throws a NullPointerException naming that ID.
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

public final class ItemMenuSlideBoxTopTitleMoreBinding implements ViewBinding {
  /**
   * getRoot returns this root, typed as LinearLayout.
   */
  private final LinearLayout rootView;

  public final TextView browseBoxTopTitleRTv;

  public final RelativeLayout vlayout;

  public final TextView vtitle;

  private ItemMenuSlideBoxTopTitleMoreBinding(LinearLayout rootView,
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

  public static ItemMenuSlideBoxTopTitleMoreBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  public static ItemMenuSlideBoxTopTitleMoreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; addView below does, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.item_menu_slide_box_top_title_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMenuSlideBoxTopTitleMoreBinding bind(View rootView) {
    // Holds the ID being searched; with browse_box_top_title_r_tv and vlayout found but vtitle
    // missing, vtitle is the name reported.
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

      // The bound view must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ItemMenuSlideBoxTopTitleMoreBinding((LinearLayout) rootView, browseBoxTopTitleRTv,
          vlayout, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
