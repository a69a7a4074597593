/*
 * Binds a base dialog layout for device groups: a RelativeLayout root with a container, a content
 * area and an included navigation header. inflate produces the tree. bind resolves the two
 * containers, then binds the header through ItemNavigationLayoutBinding and stores that nested
 * binding in vheader.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDeviceGroupBaseDlgViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout container;

  public final RelativeLayout contentLayout;

  /**
   * A nested binding built from the header view, not the view itself.
   */
  public final ItemNavigationLayoutBinding vheader;

  private LayoutDeviceGroupBaseDlgViewBinding(RelativeLayout rootView,
      RelativeLayout container, RelativeLayout contentLayout,
      ItemNavigationLayoutBinding vheader) {
    this.rootView = rootView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutDeviceGroupBaseDlgViewBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutDeviceGroupBaseDlgViewBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the separate addView runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_device_group_base_dlg_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutDeviceGroupBaseDlgViewBinding bind(View rootView) {
    // Each required child is looked up in turn; the ID of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Looked up as a plain View because it is handed straight to the nested binding's bind
      // rather than stored.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // ItemNavigationLayoutBinding.bind runs its own checks on the header; an exception from it
      // leaves this bind without returning.
      ItemNavigationLayoutBinding binding_vheader = ItemNavigationLayoutBinding.bind(vheader);

      return new LayoutDeviceGroupBaseDlgViewBinding((RelativeLayout) rootView, container,
          contentLayout, binding_vheader);
    }
    // Example: with container found and content_layout missing, id holds R.id.content_layout, and
    // the header is never looked up or bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
