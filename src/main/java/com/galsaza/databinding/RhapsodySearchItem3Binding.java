/*
 * Holds typed references to the rhapsody_search_item3 layout, an image and a text view under a
 * RelativeLayout root. Both inflate overloads pass the new root to bind. Bind needs both children
 * found by id before it builds the holder.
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

public final class RhapsodySearchItem3Binding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView vimg;

  public final TextView vtxt1;

  private RhapsodySearchItem3Binding(RelativeLayout rootView, ImageView vimg,
      TextView vtxt1) {
    this.rootView = rootView;
    this.vimg = vimg;
    this.vtxt1 = vtxt1;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RhapsodySearchItem3Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RhapsodySearchItem3Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; the manual add below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rhapsody_search_item3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * vimg is checked before vtxt1, so when both are absent the message names vimg.
   */
  public static RhapsodySearchItem3Binding bind(View rootView) {
    int id;
    missingId: {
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

      // The root cast runs only after both children are found; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new RhapsodySearchItem3Binding((RelativeLayout) rootView, vimg, vtxt1);
    }
    // Reached only through a break, with id still set to the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
