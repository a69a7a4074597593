/*
 * Binds the cloud_device_list_layout screen: a RelativeLayout root with a device RecyclerView, an
 * unbind button, an empty-list text and an included navigation header. bind resolves each child by
 * id, wraps the header view in its own ItemNavigationBarBinding, and returns the holder. The first
 * missing id ends the lookups and is reported in a NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class CloudDeviceListLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RecyclerView cloudRecycleView;

  /**
   * Same object as the root, not a separate child; bind assigns it from the root instead of
   * searching by id.
   */
  public final RelativeLayout content;

  public final AppCompatButton deviceUnbindBtn;

  public final TextView noDeviceText;

  /**
   * A nested binding rather than a raw View, so the header's own children are reached through
   * vheader's fields.
   */
  public final ItemNavigationBarBinding vheader;

  private CloudDeviceListLayoutBinding(RelativeLayout rootView, RecyclerView cloudRecycleView,
      RelativeLayout content, AppCompatButton deviceUnbindBtn, TextView noDeviceText,
      ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.cloudRecycleView = cloudRecycleView;
    this.content = content;
    this.deviceUnbindBtn = deviceUnbindBtn;
    this.noDeviceText = noDeviceText;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CloudDeviceListLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CloudDeviceListLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_device_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CloudDeviceListLayoutBinding bind(View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.cloud_recycle_view;
      RecyclerView cloudRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (cloudRecycleView == null) {
        break missingId;
      }

      // The root itself serves as content, so no lookup or null check is done; the cast fails only
      // if the root is not a RelativeLayout.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.device_unbind_btn;
      AppCompatButton deviceUnbindBtn = ViewBindings.findChildViewById(rootView, id);
      if (deviceUnbindBtn == null) {
        break missingId;
      }

      id = R.id.no_device_text;
      TextView noDeviceText = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceText == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header is bound by its own class after the null check, so any failure inside it comes
      // from that class, not from this block.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new CloudDeviceListLayoutBinding((RelativeLayout) rootView, cloudRecycleView, content,
          deviceUnbindBtn, noDeviceText, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
