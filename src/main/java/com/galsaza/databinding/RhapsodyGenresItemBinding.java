/*
 * Gives typed access to the rhapsody_genres_item layout: its RelativeLayout root, an ImageView and
 * a TextView. inflate creates the tree and calls bind. bind finds all_genres_img, then
 * all_genres_title, and fails with a NullPointerException naming whichever is missing first.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class RhapsodyGenresItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView allGenresImg;

  @NonNull
  public final TextView allGenresTitle;

  private RhapsodyGenresItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView allGenresImg, @NonNull TextView allGenresTitle) {
    this.rootView = rootView;
    this.allGenresImg = allGenresImg;
    this.allGenresTitle = allGenresTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyGenresItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so adding getRoot() to a
    // container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyGenresItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rhapsody_genres_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyGenresItemBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups share one failure path. If all_genres_img is absent, id still holds it when the
    // block is left, so the message names all_genres_img and all_genres_title is never looked up.
    missingId: {
      id = R.id.all_genres_img;
      ImageView allGenresImg = ViewBindings.findChildViewById(rootView, id);
      if (allGenresImg == null) {
        break missingId;
      }

      id = R.id.all_genres_title;
      TextView allGenresTitle = ViewBindings.findChildViewById(rootView, id);
      if (allGenresTitle == null) {
        break missingId;
      }

      return new RhapsodyGenresItemBinding((RelativeLayout) rootView, allGenresImg, allGenresTitle);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
