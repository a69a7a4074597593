/*
 * Holds typed references to the rhapsody_menu_item layout, a RelativeLayout with an image and a
 * text view. Inflation and binding share one path through bind, which resolves both children by id
 * before constructing the holder.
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

public final class RhapsodyMenuItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView isSelected;

  public final TextView tvName;

  private RhapsodyMenuItemBinding(RelativeLayout rootView, ImageView isSelected,
      TextView tvName) {
    this.rootView = rootView;
    this.isSelected = isSelected;
    this.tvName = tvName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RhapsodyMenuItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RhapsodyMenuItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and requires parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.rhapsody_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses the ids isSelected and tvName, which are separate constants from tv_name in the other
   * bindings, so a layout naming its text view tv_name fails here.
   */
  public static RhapsodyMenuItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.isSelected;
      ImageView isSelected = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (isSelected == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; this cast runs only after both children are found.
      return new RhapsodyMenuItemBinding((RelativeLayout) rootView, isSelected, tvName);
    }
    // id still holds the failed lookup when control reaches here, and its resource name becomes
    // part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
