/*
 * Gives typed access to a layout whose root is a FrameLayout, holding a header and a ListView.
 * inflate builds the tree and passes it to bind. bind finds both children by id, wraps the header
 * in its own binding object, and throws NullPointerException naming the first one missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragAmazonChooselanguageRowBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * A nested binding built from device_name_header rather than the view itself.
   */
  public final LayoutAlexaDeviceNameBinding deviceNameHeader;

  public final ListView vlistLan;

  private FragAmazonChooselanguageRowBinding(FrameLayout rootView,
      LayoutAlexaDeviceNameBinding deviceNameHeader, ListView vlistLan) {
    this.rootView = rootView;
    this.deviceNameHeader = deviceNameHeader;
    this.vlistLan = vlistLan;
  }

  /**
   * Returns FrameLayout, matching the root cast in bind.
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragAmazonChooselanguageRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only; a null parent with attachToParent true throws
   * NullPointerException at addView.
   */
  public static FragAmazonChooselanguageRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_amazon_chooselanguage_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAmazonChooselanguageRowBinding bind(View rootView) {
    int id;
    // device_name_header is checked first, so if it and vlist_lan are both absent, only
    // device_name_header is named.
    missingId: {
      View device_name_header = ViewBindings.findChildViewById(rootView, R.id.device_name_header);
      if (device_name_header == null) {
        id = R.id.device_name_header;
        break missingId;
      }
      LayoutAlexaDeviceNameBinding binding_device_name_header = LayoutAlexaDeviceNameBinding.bind(device_name_header);
      ListView vlistLan = (ListView) ViewBindings.findChildViewById(rootView, R.id.vlist_lan);
      if (vlistLan == null) {
        id = R.id.vlist_lan;
        break missingId;
      }
      // A root that is not a FrameLayout throws ClassCastException here.
      return new FragAmazonChooselanguageRowBinding((FrameLayout) rootView,
          binding_device_name_header, vlistLan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
