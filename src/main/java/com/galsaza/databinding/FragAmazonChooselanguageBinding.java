/*
 * Gives typed access to a layout with a header, two hint texts and a ListView. inflate builds the
 * tree and hands its root to bind. bind finds device_name_header, txt_hint, txt_hint_2 and
 * vlist_lan in that order and wraps the header in its own binding object. It throws
 * NullPointerException naming the first id it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragAmazonChooselanguageBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * A nested binding built from device_name_header; the header's inner views are reached through
   * it.
   */
  public final LayoutAlexaDeviceNameBinding deviceNameHeader;

  public final TextView txtHint;

  public final TextView txtHint2;

  /**
   * Held as a ListView; the cast in bind throws ClassCastException if the view with this id has
   * another class.
   */
  public final ListView vlistLan;

  private FragAmazonChooselanguageBinding(RelativeLayout rootView,
      LayoutAlexaDeviceNameBinding deviceNameHeader, TextView txtHint,
      TextView txtHint2, ListView vlistLan) {
    this.rootView = rootView;
    this.deviceNameHeader = deviceNameHeader;
    this.txtHint = txtHint;
    this.txtHint2 = txtHint2;
    this.vlistLan = vlistLan;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragAmazonChooselanguageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null. The inflater itself never attaches and only
   * uses parent for layout params.
   */
  public static FragAmazonChooselanguageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_amazon_chooselanguage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAmazonChooselanguageBinding bind(View rootView) {
    int id;
    // Only the first missing id is reported. If txt_hint and vlist_lan are both absent, the
    // message names txt_hint.
    missingId: {
      View device_name_header = ViewBindings.findChildViewById(rootView, R.id.device_name_header);
      if (device_name_header == null) {
        id = R.id.device_name_header;
        break missingId;
      }
      LayoutAlexaDeviceNameBinding binding_device_name_header = LayoutAlexaDeviceNameBinding.bind(device_name_header);
      TextView txtHint = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_hint);
      if (txtHint == null) {
        id = R.id.txt_hint;
        break missingId;
      }
      TextView txtHint2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_hint_2);
      if (txtHint2 == null) {
        id = R.id.txt_hint_2;
        break missingId;
      }
      ListView vlistLan = (ListView) ViewBindings.findChildViewById(rootView, R.id.vlist_lan);
      if (vlistLan == null) {
        id = R.id.vlist_lan;
        break missingId;
      }
      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new FragAmazonChooselanguageBinding((RelativeLayout) rootView,
          binding_device_name_header, txtHint, txtHint2, vlistLan);
    }
    // The message carries the readable resource name rather than the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
