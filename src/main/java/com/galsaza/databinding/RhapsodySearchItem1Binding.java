/*
 * Holds typed references to the rhapsody_search_item1 layout: two images and a text view under a
 * RelativeLayout root. Each inflate overload passes the new root to bind. Bind must find all three
 * children by id before it casts the root and builds the holder.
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

public final class RhapsodySearchItem1Binding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView itemMore;

  public final ImageView vimg;

  public final TextView vtxt1;

  private RhapsodySearchItem1Binding(RelativeLayout rootView, ImageView itemMore,
      ImageView vimg, TextView vtxt1) {
    this.rootView = rootView;
    this.itemMore = itemMore;
    this.vimg = vimg;
    this.vtxt1 = vtxt1;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RhapsodySearchItem1Binding inflate(LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from one and is left detached.
    return inflate(inflater, null, false);
  }

  public static RhapsodySearchItem1Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root that parent's layout params;
    // attaching is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.rhapsody_search_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks item_more, vimg and vtxt1 in that order. The first one missing ends the search, so
   * later absent views go unreported.
   */
  public static RhapsodySearchItem1Binding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.item_more;
      ImageView itemMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemMore == null) {
        break missingId;
      }

      id = R.id.vimg;
      ImageView vimg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vimg == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxt1 == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, but only after the
      // three children are found.
      return new RhapsodySearchItem1Binding((RelativeLayout) rootView, itemMore, vimg, vtxt1);
    }
    // Example: if vtxt1 is absent, id equals R.id.vtxt1 after the break, and its resource name
    // completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
