/*
 * Binds the item_menu_slide_box_top_title_new layout: a LinearLayout root over two TextViews and a
 * RelativeLayout. inflate builds the tree, attaches it only if asked, then calls bind. bind finds
 * browse_box_top_title_r_tv, vlayout and vtitle in that order and throws a NullPointerException
 * naming the first one absent. The root is kept for getRoot.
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

public final class ItemMenuSlideBoxTopTitleNewBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as LinearLayout because of the cast in bind.
   */
  private final LinearLayout rootView;

  public final TextView browseBoxTopTitleRTv;

  public final RelativeLayout vlayout;

  public final TextView vtitle;

  private ItemMenuSlideBoxTopTitleNewBinding(LinearLayout rootView,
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

  public static ItemMenuSlideBoxTopTitleNewBinding inflate(LayoutInflater inflater) {
    // A null parent means no attachment and no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  public static ItemMenuSlideBoxTopTitleNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching leaves the addView below to do it, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_menu_slide_box_top_title_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMenuSlideBoxTopTitleNewBinding bind(View rootView) {
    // Each lookup stores its ID first, so a break reports the view that failed; for example, a
    // missing vlayout is named in the message even though browse_box_top_title_r_tv was found.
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

      // This cast requires the view passed to bind to be a LinearLayout, or ClassCastException is
      // thrown.
      return new ItemMenuSlideBoxTopTitleNewBinding((LinearLayout) rootView, browseBoxTopTitleRTv,
          vlayout, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
