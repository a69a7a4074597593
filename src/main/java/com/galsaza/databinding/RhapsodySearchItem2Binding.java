/*
 * Holds typed references to the rhapsody_search_item2 layout, which has the same three children as
 * the search_item1 binding plus a second text view. All children sit under a RelativeLayout root.
 * Both inflate overloads feed the new root to bind. Bind resolves the four children by id in order
 * and builds the holder only when none are missing.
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

public final class RhapsodySearchItem2Binding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView itemMore;

  public final ImageView vimg;

  public final TextView vtxt1;

  public final TextView vtxt2;

  private RhapsodySearchItem2Binding(RelativeLayout rootView, ImageView itemMore,
      ImageView vimg, TextView vtxt1, TextView vtxt2) {
    this.rootView = rootView;
    this.itemMore = itemMore;
    this.vimg = vimg;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RhapsodySearchItem2Binding inflate(LayoutInflater inflater) {
    // Without a parent the root receives no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  public static RhapsodySearchItem2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the add below is manual, so a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.rhapsody_search_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is item_more, vimg, vtxt1, vtxt2. A layout that has vtxt1 but lacks vtxt2 passes
   * three checks and then fails on the last.
   */
  public static RhapsodySearchItem2Binding bind(View rootView) {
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

      id = R.id.vtxt2;
      TextView vtxt2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxt2 == null) {
        break missingId;
      }

      // The root is cast after all four children check out, so a wrong root type raises
      // ClassCastException here.
      return new RhapsodySearchItem2Binding((RelativeLayout) rootView, itemMore, vimg, vtxt1,
          vtxt2);
    }
    // id holds the lookup that broke out, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
