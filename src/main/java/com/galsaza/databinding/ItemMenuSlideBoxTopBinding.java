/*
 * Binds the item_menu_slide_box_top layout, keeping its RelativeLayout root and one required
 * child, vlayout. inflate creates the tree, optionally adds it to a parent, and calls bind. bind
 * looks the child up and throws a NullPointerException with its resource name if it is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMenuSlideBoxTopBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout vlayout;

  private ItemMenuSlideBoxTopBinding(RelativeLayout rootView,
      RelativeLayout vlayout) {
    this.rootView = rootView;
    this.vlayout = vlayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemMenuSlideBoxTopBinding inflate(LayoutInflater inflater) {
    // With a null parent, the inflated root stays detached and gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  public static ItemMenuSlideBoxTopBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through the addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_menu_slide_box_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMenuSlideBoxTopBinding bind(View rootView) {
    // A single lookup means a failure always reports vlayout.
    int id;
    missingId: {
      id = R.id.vlayout;
      RelativeLayout vlayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      // Requires the given view to be a RelativeLayout; anything else throws ClassCastException
      // here.
      return new ItemMenuSlideBoxTopBinding((RelativeLayout) rootView, vlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
