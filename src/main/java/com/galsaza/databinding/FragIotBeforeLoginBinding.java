/*
 * Wraps the inflated before-login layout, whose root is a RelativeLayout, and keeps typed
 * references to two buttons, a hint title, an image and a nested header binding. Callers either
 * inflate, which builds the tree and hands it to bind, or call bind on a tree they already hold.
 * bind looks up each child by id in a fixed order and fails on the first one that is absent, so
 * every constructed instance has all fields non-null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragIotBeforeLoginBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btIotCancel;

  public final Button btIotLogin;

  public final TextView tvHintTitle;

  public final ItemNavigationBarIotBinding vheader;

  public final ImageView vsplash;

  private FragIotBeforeLoginBinding(RelativeLayout rootView, Button btIotCancel,
      Button btIotLogin, TextView tvHintTitle,
      ItemNavigationBarIotBinding vheader, ImageView vsplash) {
    this.rootView = rootView;
    this.btIotCancel = btIotCancel;
    this.btIotLogin = btIotLogin;
    this.tvHintTitle = tvHintTitle;
    this.vheader = vheader;
    this.vsplash = vsplash;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is null here, so the root's own layout attributes are not turned into layout params
   * until a container adds the view.
   */
  public static FragIotBeforeLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragIotBeforeLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with a fixed false lets the inflater build layout params from the parent
    // without attaching, and attaching is then done by hand; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.frag_iot_before_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the view currently sought, so leaving the labelled block reports exactly the
   * first missing one; for example, with bt_iot_login absent the message ends in "id/bt_iot_login"
   * and the later views are never searched.
   */
  public static FragIotBeforeLoginBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bt_iot_cancel;
      Button btIotCancel = (Button) ViewBindings.findChildViewById(rootView, R.id.bt_iot_cancel);
      if (btIotCancel == null) {
        break missingId;
      }

      id = R.id.bt_iot_login;
      Button btIotLogin = (Button) ViewBindings.findChildViewById(rootView, R.id.bt_iot_login);
      if (btIotLogin == null) {
        break missingId;
      }

      id = R.id.tv_hint_title;
      TextView tvHintTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_hint_title);
      if (tvHintTitle == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, R.id.vheader);
      if (vheader == null) {
        break missingId;
      }
      // The header is found as a plain View and wrapped in its own binding before the search moves
      // on to vsplash.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      id = R.id.vsplash;
      ImageView vsplash = (ImageView) ViewBindings.findChildViewById(rootView, R.id.vsplash);
      if (vsplash == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a root that is not a RelativeLayout throws
      // ClassCastException here even when every child was found.
      return new FragIotBeforeLoginBinding((RelativeLayout) rootView, btIotCancel, btIotLogin,
          tvHintTitle, binding_vheader, vsplash);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
