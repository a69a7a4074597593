/*
 * Holds typed references to the four child views of the item_support_solutions layout, together
 * with its RelativeLayout root. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up each child by id and returns a new instance, or throws when any one is absent.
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

public final class ItemSupportSolutionsBinding implements ViewBinding {
  /**
   * getRoot returns this unchanged; bind casts the root to RelativeLayout, so a layout whose root
   * is another class fails there with ClassCastException.
   */
  private final RelativeLayout rootView;

  public final ImageView itemMore;

  public final View itemSpilt;

  public final TextView itemTitle;

  public final RelativeLayout rlSolution;

  /**
   * Private: only bind creates instances, and only after every lookup has succeeded.
   */
  private ItemSupportSolutionsBinding(RelativeLayout rootView,
      ImageView itemMore, View itemSpilt, TextView itemTitle,
      RelativeLayout rlSolution) {
    this.rootView = rootView;
    this.itemMore = itemMore;
    this.itemSpilt = itemSpilt;
    this.itemTitle = itemTitle;
    this.rlSolution = rlSolution;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemSupportSolutionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches by itself here; parent, when given, only supplies layout
   * parameters, and addView does the attaching, which throws if attachToParent is true but parent
   * is null.
   */
  public static ItemSupportSolutionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_support_solutions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSupportSolutionsBinding bind(View rootView) {
    // On the first missing child view, its id is reported in the exception below.
    int id;
    missingId: {
      id = R.id.item_more;
      ImageView itemMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemMore == null) {
        break missingId;
      }

      id = R.id.item_spilt;
      View itemSpilt = ViewBindings.findChildViewById(rootView, id);
      if (itemSpilt == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.rl_solution;
      RelativeLayout rlSolution = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSolution == null) {
        break missingId;
      }

      return new ItemSupportSolutionsBinding((RelativeLayout) rootView, itemMore, itemSpilt,
          itemTitle, rlSolution);
    }
    // id keeps the value of the lookup that failed: with item_more and item_spilt found but
    // item_title absent, the message names item_title in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
