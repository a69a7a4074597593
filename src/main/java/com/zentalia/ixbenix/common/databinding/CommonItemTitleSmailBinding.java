/*
 * Binds a small title item layout: a RelativeLayout root holding a title TextView and a plain View
 * with ID bottomLine. bind finds both children by ID and reuses the root as rootContainer, and it
 * throws with the ID's resource name if either child is absent.
 */
package com.zentalia.ixbenix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class CommonItemTitleSmailBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final View bottomLine;

  public final RelativeLayout rootContainer;

  public final TextView title;

  private CommonItemTitleSmailBinding(RelativeLayout rootView, View bottomLine,
      RelativeLayout rootContainer, TextView title) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.rootContainer = rootContainer;
    this.title = title;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CommonItemTitleSmailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonItemTitleSmailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching happens after inflation and before binding, so a missing child still throws after
    // the root has already been added to parent.
    View root = inflater.inflate(R.layout.common_item_title_smail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonItemTitleSmailBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottomLine;
      // bottomLine is typed as View, so a view of any type with this ID satisfies the lookup.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // The root is cast here, between the two lookups, so a root that is not a RelativeLayout
      // throws a ClassCastException after bottomLine is found and before title is searched.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CommonItemTitleSmailBinding((RelativeLayout) rootView, bottomLine, rootContainer,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
