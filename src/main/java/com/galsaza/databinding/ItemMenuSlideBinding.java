/*
 * Binds the item_menu_slide layout to typed references: an icon, an inner RelativeLayout, a second
 * ImageView and a title. inflate produces the view tree, adds it to a parent only on request, then
 * calls bind. bind checks each required child in turn and throws a NullPointerException naming the
 * first missing one. A returned binding therefore has all four fields non-null.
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

public final class ItemMenuSlideBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView vicon;

  public final RelativeLayout vlayout;

  public final ImageView vmore;

  public final TextView vtitle;

  private ItemMenuSlideBinding(RelativeLayout rootView, ImageView vicon,
      RelativeLayout vlayout, ImageView vmore, TextView vtitle) {
    this.rootView = rootView;
    this.vicon = vicon;
    this.vlayout = vlayout;
    this.vmore = vmore;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemMenuSlideBinding inflate(LayoutInflater inflater) {
    // No parent means no container LayoutParams for the root and no attachment.
    return inflate(inflater, null, false);
  }

  public static ItemMenuSlideBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent lends LayoutParams only; addView below attaches, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_menu_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMenuSlideBinding bind(View rootView) {
    // id tracks the lookup in progress; if vicon and vlayout resolve but vmore does not, the break
    // leaves id at vmore and the message names it.
    int id;
    missingId: {
      id = R.id.vicon;
      ImageView vicon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless the view passed to bind is a RelativeLayout.
      return new ItemMenuSlideBinding((RelativeLayout) rootView, vicon, vlayout, vmore, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
