/*
 * Wraps the item_gridview_square layout, whose RelativeLayout root holds one required
 * ExpendGridView. The inflate overloads build the view tree and hand its root to bind, which
 * returns an instance only when the grid is found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galsaza.triangle.R;

import com.galsaza.view.custom_view.ExpendGridView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGridviewSquareBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ExpendGridView vgrid;

  private ItemGridviewSquareBinding(RelativeLayout rootView,
      ExpendGridView vgrid) {
    this.rootView = rootView;
    this.vgrid = vgrid;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemGridviewSquareBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemGridviewSquareBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, comes back; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_gridview_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGridviewSquareBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // With a single lookup the thrown message can only name vgrid; a view with that id but another
    // type throws ClassCastException at the cast instead.
    missingId: {
      id = R.id.vgrid;
      ExpendGridView vgrid = (ExpendGridView) ViewBindings.findChildViewById(rootView, id);
      if (vgrid == null) {
        break missingId;
      }

      return new ItemGridviewSquareBinding((RelativeLayout) rootView, vgrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
