/*
 * Binds the layout layout_device_unable_connect_dlg_view to typed references for its
 * RelativeLayout root, two RelativeLayout children and an included navigation header. inflate
 * creates the view tree and passes it to bind, or a caller can call bind on a tree it already
 * holds. bind looks up each required id in a fixed order and either returns a holder whose fields
 * are all non-null or throws.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class LayoutDeviceUnableConnectDlgViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Holds a nested binding rather than a raw view, so the header's own children are reached
   * through the fields of vheader.
   */
  @NonNull
  public final ItemNavigationLayoutBinding vheader;

  private LayoutDeviceUnableConnectDlgViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull RelativeLayout contentLayout,
      @NonNull ItemNavigationLayoutBinding vheader) {
    this.rootView = rootView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceUnableConnectDlgViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceUnableConnectDlgViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so root is the layout's own root view, which bind needs;
    // attaching happens by hand afterwards, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_device_unable_connect_dlg_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceUnableConnectDlgViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The found header view is wrapped in its own binding type before the outer holder is built.
      ItemNavigationLayoutBinding binding_vheader = ItemNavigationLayoutBinding.bind(vheader);

      // The cast requires the tree's root to be a RelativeLayout; any other root class throws
      // ClassCastException here.
      return new LayoutDeviceUnableConnectDlgViewBinding((RelativeLayout) rootView, container,
          contentLayout, binding_vheader);
    }
    // getResourceName gives the full package:type/entry name, so a tree lacking container yields a
    // message ending in id/container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
