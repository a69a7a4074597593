/*
 * Holds typed references to the rhapsody_posts_item layout: a text view, a nested RelativeLayout
 * and an image under a RelativeLayout root. Both inflate overloads hand the new root to bind,
 * which needs all three children before building the holder.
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

public final class RhapsodyPostsItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView name;

  /**
   * A separate container found by id below the root, not the root itself; it must be a
   * RelativeLayout for the cast in bind to succeed.
   */
  public final RelativeLayout relayout1;

  public final ImageView vimg;

  private RhapsodyPostsItemBinding(RelativeLayout rootView, TextView name,
      RelativeLayout relayout1, ImageView vimg) {
    this.rootView = rootView;
    this.name = name;
    this.relayout1 = relayout1;
    this.vimg = vimg;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RhapsodyPostsItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RhapsodyPostsItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; the add below is manual and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rhapsody_posts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks name, relayout1 and vimg in that order and breaks at the first missing one. The root is
   * cast only after all three succeed.
   */
  public static RhapsodyPostsItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.relayout1;
      RelativeLayout relayout1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relayout1 == null) {
        break missingId;
      }

      id = R.id.vimg;
      ImageView vimg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vimg == null) {
        break missingId;
      }

      return new RhapsodyPostsItemBinding((RelativeLayout) rootView, name, relayout1, vimg);
    }
    // id was set just before the failed lookup, so the message names that one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
