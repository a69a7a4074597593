/*
 * Binds the item_menu_library layout to typed view references. inflate builds the view tree,
 * optionally adds it to a parent, then passes it to bind. bind can also be called directly on a
 * view that is already inflated. bind looks up five required children by ID and keeps them in
 * final fields beside the RelativeLayout root. If any lookup fails, bind throws before a binding
 * is built, so a returned binding never holds a null view.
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

public final class ItemMenuLibraryBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final ImageView ivBg;

  public final ImageView ivIcon;

  public final TextView tvSubtitle;

  public final TextView tvTitle;

  public final RelativeLayout vlayout;

  private ItemMenuLibraryBinding(RelativeLayout rootView, ImageView ivBg,
      ImageView ivIcon, TextView tvSubtitle, TextView tvTitle,
      RelativeLayout vlayout) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivIcon = ivIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vlayout = vlayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemMenuLibraryBinding inflate(LayoutInflater inflater) {
    // With no parent, nothing is attached and no container supplies LayoutParams for the root.
    return inflate(inflater, null, false);
  }

  public static ItemMenuLibraryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies LayoutParams; attaching is left to addView
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_menu_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMenuLibraryBinding bind(View rootView) {
    // id holds the ID last looked up, so leaving the labeled block reports that view: if iv_bg and
    // iv_icon are found but tv_subtitle is absent, the message names tv_subtitle and the later
    // lookups never run.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      // The given view must be a RelativeLayout or this cast throws ClassCastException.
      return new ItemMenuLibraryBinding((RelativeLayout) rootView, ivBg, ivIcon, tvSubtitle,
          tvTitle, vlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
