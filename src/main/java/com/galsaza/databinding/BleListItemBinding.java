/*
 * Binds the ble_list_item row layout: a RelativeLayout root with an inner item container, a
 * next-arrow image and a name text. inflate parses the layout, optionally adds it to a parent, and
 * passes it to bind, which looks up the three children and throws naming the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class BleListItemBinding implements ViewBinding {
  /**
   * bind casts the given root to RelativeLayout, so only that root type can be bound.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout itemRl;

  public final ImageView ivNext;

  public final TextView tvName;

  private BleListItemBinding(RelativeLayout rootView, RelativeLayout itemRl, ImageView ivNext,
      TextView tvName) {
    this.rootView = rootView;
    this.itemRl = itemRl;
    this.ivNext = ivNext;
    this.tvName = tvName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static BleListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BleListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false still lets the parent build the root's layout params; the
    // view is added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.ble_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BleListItemBinding bind(View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.item_rl;
      RelativeLayout itemRl = ViewBindings.findChildViewById(rootView, id);
      if (itemRl == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new BleListItemBinding((RelativeLayout) rootView, itemRl, ivNext, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
