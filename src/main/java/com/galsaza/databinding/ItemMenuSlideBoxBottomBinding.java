/*
 * Binds the item_menu_slide_box_bottom layout: a RelativeLayout root holding one required
 * RelativeLayout child with ID vlayout. inflate builds the tree, adds it to a parent only when
 * asked, and passes it to bind. If the child cannot be found, bind throws a NullPointerException
 * naming the ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMenuSlideBoxBottomBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout vlayout;

  private ItemMenuSlideBoxBottomBinding(RelativeLayout rootView,
      RelativeLayout vlayout) {
    this.rootView = rootView;
    this.vlayout = vlayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemMenuSlideBoxBottomBinding inflate(LayoutInflater inflater) {
    // No parent: the root is left detached and gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  public static ItemMenuSlideBoxBottomBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here, so addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_menu_slide_box_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMenuSlideBoxBottomBinding bind(View rootView) {
    // The only ID looked up is vlayout, so any failure reports that name.
    int id;
    missingId: {
      id = R.id.vlayout;
      RelativeLayout vlayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the bound view is not a RelativeLayout.
      return new ItemMenuSlideBoxBottomBinding((RelativeLayout) rootView, vlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
