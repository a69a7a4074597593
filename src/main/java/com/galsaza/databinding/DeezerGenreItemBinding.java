/*
 * Binds a small genre item: a LinearLayout root holding a title text view and an image. bind finds
 * the two children in that order and builds the binding, or throws naming the first one it could
 * not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * In this file R is com.youth.banner.R, so the layout and vimg use com.galsaza.triangle.R
 * explicitly.
 */
public final class DeezerGenreItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView title;

  public final ImageView vimg;

  private DeezerGenreItemBinding(LinearLayout rootView, TextView title,
      ImageView vimg) {
    this.rootView = rootView;
    this.title = title;
    this.vimg = vimg;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DeezerGenreItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses the fully qualified layout id; parent may be null only when attachToParent is false,
   * since parent.addView runs otherwise.
   */
  public static DeezerGenreItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.galsaza.triangle.R.layout.deezer_genre_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeezerGenreItemBinding bind(View rootView) {
    int id;
    missingId: {
      // The title is looked up first; if it is absent, the image is never checked and the error
      // names the title id.
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.vimg;
      ImageView vimg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vimg == null) {
        break missingId;
      }

      // Reached only with both children non-null; the root cast throws if the layout root is not a
      // LinearLayout.
      return new DeezerGenreItemBinding((LinearLayout) rootView, title, vimg);
    }
    // getResourceName turns the int id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
