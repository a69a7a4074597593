/*
 * Wraps a layout whose root is a RelativeLayout holding one required TextView, giving typed access
 * to both. Callers either inflate the layout through one of the inflate methods or pass an already
 * inflated view to bind; every path ends in bind, which checks that the child exists before
 * building the wrapper.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddToPlaylistItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  private AddToPlaylistItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddToPlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddToPlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // is false and attaching happens just below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(com.galsaza.triangle.R.layout.add_to_playlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddToPlaylistItemBinding bind(@NonNull View rootView) {
    TextView title = ViewBindings.findChildViewById(rootView, com.galsaza.triangle.R.id.title);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(com.galsaza.triangle.R.id.title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new AddToPlaylistItemBinding((RelativeLayout) rootView, title);
  }
}
