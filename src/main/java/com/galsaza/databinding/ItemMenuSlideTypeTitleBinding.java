/*
 * Inflates the item_menu_slide_type_title layout and holds references to its vlayout and vtitle
 * children under a RelativeLayout root. Both inflate overloads lead to bind, which looks up
 * vlayout and then vtitle. bind throws on the first child missing and otherwise builds the
 * binding. Fields are final and set only through the private constructor.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemMenuSlideTypeTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout vlayout;

  @NonNull
  public final TextView vtitle;

  private ItemMenuSlideTypeTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vlayout, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vlayout = vlayout;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSlideTypeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params declared on the root in the layout file are not applied
    // until a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSlideTypeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params; attaching is left to addView below,
    // which runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_menu_slide_type_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSlideTypeTitleBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block to the error below.
    int id;
    // Because vlayout is checked first, a layout lacking both children reports vlayout; vtitle is
    // named only when vlayout is present and vtitle is not.
    missingId: {
      id = R.id.vlayout;
      RelativeLayout vlayout = ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a non-RelativeLayout root fails with
      // a ClassCastException instead.
      return new ItemMenuSlideTypeTitleBinding((RelativeLayout) rootView, vlayout, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
