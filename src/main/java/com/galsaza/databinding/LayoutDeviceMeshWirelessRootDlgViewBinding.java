/*
 * Binds the mesh wireless root dialog layout: a RelativeLayout root with a content area and an
 * included navigation header. It follows the same steps as the device-group base dialog binding
 * but has no container child. inflate builds the tree, bind finds content_layout and vheader, and
 * the header is wrapped in an ItemNavigationLayoutBinding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDeviceMeshWirelessRootDlgViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout contentLayout;

  public final ItemNavigationLayoutBinding vheader;

  private LayoutDeviceMeshWirelessRootDlgViewBinding(RelativeLayout rootView,
      RelativeLayout contentLayout, ItemNavigationLayoutBinding vheader) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutDeviceMeshWirelessRootDlgViewBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutDeviceMeshWirelessRootDlgViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attachment is done by the
    // addView below.
    View root = inflater.inflate(R.layout.layout_device_mesh_wireless_root_dlg_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutDeviceMeshWirelessRootDlgViewBinding bind(View rootView) {
    // Each required child is looked up in turn; the ID of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.content_layout;
      RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The nested bind must run before the constructor, since the field stores its result rather
      // than the raw view.
      ItemNavigationLayoutBinding binding_vheader = ItemNavigationLayoutBinding.bind(vheader);

      return new LayoutDeviceMeshWirelessRootDlgViewBinding((RelativeLayout) rootView, contentLayout,
          binding_vheader);
    }
    // Example: if content_layout is missing, id is R.id.content_layout and the vheader lookup is
    // skipped entirely.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
