/*
 * Gathers the views of the frag_direct_iot_add_device_default layout, a FrameLayout root with a
 * button, six text views and a nested binding, into one object. inflate builds the tree and gives
 * its root to bind. bind looks up eight children, takes the root itself as content, and constructs
 * the instance only after every lookup has succeeded. The first failed lookup ends bind with a
 * NullPointerException naming that id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragDirectIotAddDeviceDefaultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnBind;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final TextView midLine;

  @NonNull
  public final TextView txtChangepassword;

  @NonNull
  public final TextView txtLogout;

  @NonNull
  public final TextView txtUsername;

  @NonNull
  public final TextView txtUsernameLabel0;

  @NonNull
  public final TextView txtUsernameLabel1;

  @NonNull
  public final ItemNavigationBarIotBinding vheader;

  private FragDirectIotAddDeviceDefaultBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnBind, @NonNull FrameLayout content, @NonNull TextView midLine,
      @NonNull TextView txtChangepassword, @NonNull TextView txtLogout,
      @NonNull TextView txtUsername, @NonNull TextView txtUsernameLabel0,
      @NonNull TextView txtUsernameLabel1, @NonNull ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.content = content;
    this.midLine = midLine;
    this.txtChangepassword = txtChangepassword;
    this.txtLogout = txtLogout;
    this.txtUsername = txtUsername;
    this.txtUsernameLabel0 = txtUsernameLabel0;
    this.txtUsernameLabel1 = txtUsernameLabel1;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDirectIotAddDeviceDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDirectIotAddDeviceDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself, with layout params
    // derived from parent when one is given; attaching is done on the next lines.
    View root = inflater.inflate(R.layout.frag_direct_iot_add_device_default, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDirectIotAddDeviceDefaultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_bind;
      Button btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken by cast instead. A
      // root that is not a FrameLayout throws ClassCastException here, after btn_bind was found
      // and before mid_line is checked.
      FrameLayout content = (FrameLayout) rootView;

      id = R.id.mid_line;
      TextView midLine = ViewBindings.findChildViewById(rootView, id);
      if (midLine == null) {
        break missingId;
      }

      id = R.id.txt_changepassword;
      TextView txtChangepassword = ViewBindings.findChildViewById(rootView, id);
      if (txtChangepassword == null) {
        break missingId;
      }

      id = R.id.txt_logout;
      TextView txtLogout = ViewBindings.findChildViewById(rootView, id);
      if (txtLogout == null) {
        break missingId;
      }

      id = R.id.txt_username;
      TextView txtUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtUsername == null) {
        break missingId;
      }

      id = R.id.txt_username_label0;
      TextView txtUsernameLabel0 = ViewBindings.findChildViewById(rootView, id);
      if (txtUsernameLabel0 == null) {
        break missingId;
      }

      id = R.id.txt_username_label1;
      TextView txtUsernameLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (txtUsernameLabel1 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Created only after the null check above, so ItemNavigationBarIotBinding.bind never
      // receives null.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      return new FragDirectIotAddDeviceDefaultBinding((FrameLayout) rootView, btnBind, content,
          midLine, txtChangepassword, txtLogout, txtUsername, txtUsernameLabel0,
          txtUsernameLabel1, binding_vheader);
    }
    // Reached only through a break; id then holds the failed lookup, for instance vheader when
    // every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
