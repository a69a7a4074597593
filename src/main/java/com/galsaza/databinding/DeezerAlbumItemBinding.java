/*
 * Binds the album item layout: a RelativeLayout root with a divider, two text views and an image,
 * each looked up once by id and exposed as a public final field. Both inflate overloads end in
 * bind, which can also be called directly on a root inflated elsewhere.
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

public final class DeezerAlbumItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so bind does no cast for it and accepts any view class under that id.
   */
  public final View footDivider;

  public final TextView subtitle;

  public final TextView title;

  public final ImageView vimg;

  private DeezerAlbumItemBinding(RelativeLayout rootView, View footDivider,
      TextView subtitle, TextView title, ImageView vimg) {
    this.rootView = rootView;
    this.footDivider = footDivider;
    this.subtitle = subtitle;
    this.title = title;
    this.vimg = vimg;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DeezerAlbumItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lends layout params during inflation; the root is added to it afterwards only when
   * attachToParent is true, which needs a non-null parent.
   */
  public static DeezerAlbumItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deezer_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeezerAlbumItemBinding bind(View rootView) {
    int id;
    // Lookups run in field order; the first absent view breaks out with id still set to it, and
    // later ids are not checked.
    missingId: {
      id = R.id.foot_divider;
      View footDivider = ViewBindings.findChildViewById(rootView, id);
      if (footDivider == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Written with the fully qualified class, which is the same class as the imported one, so it
      // resolves to the same id.
      id = com.galsaza.triangle.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vimg;
      ImageView vimg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vimg == null) {
        break missingId;
      }

      return new DeezerAlbumItemBinding((RelativeLayout) rootView, footDivider, subtitle, title,
          vimg);
    }
    // Turns the numeric id into its resource name so that the exception says which view is absent
    // rather than giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
