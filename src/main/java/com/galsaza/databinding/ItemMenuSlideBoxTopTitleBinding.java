/*
 * Binds the item_menu_slide_box_top_title layout: two TextViews and a nested RelativeLayout under
 * a RelativeLayout root. inflate creates the tree, attaches it only when asked, and delegates to
 * bind. bind resolves browse_box_top_title_r_tv, then vlayout, then vtitle. The first null result
 * aborts with a NullPointerException that carries that ID's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMenuSlideBoxTopTitleBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView browseBoxTopTitleRTv;

  public final RelativeLayout vlayout;

  public final TextView vtitle;

  private ItemMenuSlideBoxTopTitleBinding(RelativeLayout rootView,
      TextView browseBoxTopTitleRTv, RelativeLayout vlayout,
      TextView vtitle) {
    this.rootView = rootView;
    this.browseBoxTopTitleRTv = browseBoxTopTitleRTv;
    this.vlayout = vlayout;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemMenuSlideBoxTopTitleBinding inflate(LayoutInflater inflater) {
    // Without a parent, the root gets no container LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  public static ItemMenuSlideBoxTopTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to addView below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_menu_slide_box_top_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMenuSlideBoxTopTitleBinding bind(View rootView) {
    // id is set before each lookup; if browse_box_top_title_r_tv resolves but vlayout does not,
    // the exception names vlayout and vtitle is never searched.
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

      // This cast throws ClassCastException unless the root is a RelativeLayout.
      return new ItemMenuSlideBoxTopTitleBinding((RelativeLayout) rootView, browseBoxTopTitleRTv,
          vlayout, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
