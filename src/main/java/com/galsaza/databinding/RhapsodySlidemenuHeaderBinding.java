/*
 * Binds the rhapsody_slidemenu_header layout, exposing its LinearLayout root and two TextViews,
 * logout and slidemenuLoginUsername, as final fields. bind looks up both children under the root
 * and only then builds the holder, and both inflate overloads delegate to it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;


public final class RhapsodySlidemenuHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView logout;

  @NonNull
  public final TextView slidemenuLoginUsername;

  private RhapsodySlidemenuHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView logout, @NonNull TextView slidemenuLoginUsername) {
    this.rootView = rootView;
    this.logout = logout;
    this.slidemenuLoginUsername = slidemenuLoginUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodySlidemenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller places getRoot() into a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodySlidemenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, so the result is always this layout's root
    // and can go straight to bind.
    View root = inflater.inflate(R.layout.rhapsody_slidemenu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodySlidemenuHeaderBinding bind(@NonNull View rootView) {
    int id;
    // logout is looked up first; a null from either lookup exits the block with id still set to
    // that view's id.
    missingId: {
      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.slidemenu_login_username;
      TextView slidemenuLoginUsername = ViewBindings.findChildViewById(rootView, id);
      if (slidemenuLoginUsername == null) {
        break missingId;
      }

      // The root view must be a LinearLayout for this cast.
      return new RhapsodySlidemenuHeaderBinding((LinearLayout) rootView, logout,
          slidemenuLoginUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
