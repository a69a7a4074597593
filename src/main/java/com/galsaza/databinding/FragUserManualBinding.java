/*
 * Binds the frag_user_manual layout: a RelativeLayout root, one ImageView and a header bound
 * through ItemNavigationBarMuzo2Binding instead of the ItemNavigationBarBinding the other screens
 * here use. bind resolves image first, then vheader, and builds the object only once both exist.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * A view binding class for the layout R.layout.frag_user_manual.
 */
public final class FragUserManualBinding implements ViewBinding {
  /**
   * The root view of the layout. Same as the instance returned from base view binder.
   */
  private final RelativeLayout rootView;

  /**
   * 说明书内容
   */
  public final ImageView image;

  public final ItemNavigationBarMuzo2Binding vheader;

  private FragUserManualBinding(RelativeLayout rootView, ImageView image,
      ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.image = image;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragUserManualBinding bind(View view) {
    final int missingId;
    missingId: {
      ImageView image = ViewBindings.findChildViewById(view, R.id.image);
      if (image == null) {
        missingId = R.id.image;
        break missingId;
      }

      // The fully qualified R is the same class as the imported one, so these IDs match the short
      // form used elsewhere.
      View vheader = ViewBindings.findChildViewById(view, com.galsaza.triangle.R.id.vheader);
      if (vheader == null) {
        missingId = com.galsaza.triangle.R.id.vheader;
        break missingId;
      }
      // The header's inner views are checked by ItemNavigationBarMuzo2Binding.bind, so a failure
      // there is thrown from this call, not from the check above.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      return new FragUserManualBinding((RelativeLayout) view, image, binding_vheader);
    }
    String name = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  public static FragUserManualBinding inflate(LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  public static FragUserManualBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.galsaza.triangle.R.layout.frag_user_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
