/*
 * Holds typed references to the rhapsody_menu_item1 layout, a RelativeLayout with an image and a
 * name text view. The inflate overloads pass the new root to bind, which requires both children
 * before it builds the holder.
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

public final class RhapsodyMenuItem1Binding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView itemMore;

  public final TextView tvName;

  private RhapsodyMenuItem1Binding(RelativeLayout rootView, ImageView itemMore,
      TextView tvName) {
    this.rootView = rootView;
    this.itemMore = itemMore;
    this.tvName = tvName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RhapsodyMenuItem1Binding inflate(LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from one and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static RhapsodyMenuItem1Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rhapsody_menu_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up item_more first, then tv_name. Only when both are non-null does it cast the root to
   * RelativeLayout and build the object.
   */
  public static RhapsodyMenuItem1Binding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.item_more;
      ImageView itemMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new RhapsodyMenuItem1Binding((RelativeLayout) rootView, itemMore, tvName);
    }
    // id holds whichever of the two lookups broke out, so the message names exactly one missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
