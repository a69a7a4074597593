/*
 * Maps the frag_rhapsody_content_top layout onto typed fields for the login_username text and the
 * slide_menu image. inflate builds the tree and delegates to bind, which resolves both ids before
 * calling the private constructor, so a returned instance never holds a null field.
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

public final class FragRhapsodyContentTopBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView loginUsername;

  public final ImageView slideMenu;

  private FragRhapsodyContentTopBinding(RelativeLayout rootView,
      TextView loginUsername, ImageView slideMenu) {
    this.rootView = rootView;
    this.loginUsername = loginUsername;
    this.slideMenu = slideMenu;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragRhapsodyContentTopBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragRhapsodyContentTopBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so parent may be null only while
    // attachToParent is false.
    View root = inflater.inflate(R.layout.frag_rhapsody_content_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragRhapsodyContentTopBinding bind(View rootView) {
    int id;
    // A null lookup breaks out with id still set to that view's id, and the exception names it.
    // login_username is checked first, so it is the one reported when both views are absent.
    missingId: {
      id = R.id.login_username;
      TextView loginUsername = ViewBindings.findChildViewById(rootView, id);
      if (loginUsername == null) {
        break missingId;
      }

      id = R.id.slide_menu;
      ImageView slideMenu = ViewBindings.findChildViewById(rootView, id);
      if (slideMenu == null) {
        break missingId;
      }

      return new FragRhapsodyContentTopBinding((RelativeLayout) rootView, loginUsername, slideMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
