/*
 * Binds the newer about-device layout to typed fields. It matches the older about-device binding
 * except for a join button, btnJoin. inflate builds the tree from R.layout.act_about_device_new
 * and hands its root to bind. bind resolves the button, logo, content container, header and list
 * in that order, wraps the header in an ItemNavigationBarBinding, and keeps the root for getRoot.
 * The root must be a RelativeLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ActAboutDeviceNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ListView vlist;

  private ActAboutDeviceNewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnJoin,
      @NonNull ImageView ivLogo, @NonNull RelativeLayout vcontent,
      @NonNull ItemNavigationBarBinding vheader, @NonNull ListView vlist) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.ivLogo = ivLogo;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAboutDeviceNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent, so the returned root is unattached
    // and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAboutDeviceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself. Attachment is done explicitly afterwards
    // so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.act_about_device_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAboutDeviceNewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // The checks run in field order. A layout lacking both the button and the logo is reported as
    // btn_join, because the button is checked first.
    missingId: {
      id = R.id.btn_join;
      Button btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Wrapping happens only after the header view is confirmed present, so the nested binding
      // never receives null.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // The root is cast, not looked up. A non-RelativeLayout root throws ClassCastException here
      // rather than the missing-view exception.
      return new ActAboutDeviceNewBinding((RelativeLayout) rootView, btnJoin, ivLogo, vcontent,
          binding_vheader, vlist);
    }
    // Reached only through a break. id then still names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
