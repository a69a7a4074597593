/*
 * Gives typed access to a layout with a header, two buttons, an image and two text views. Both
 * inflate methods build the tree and pass its root to bind. bind finds each required child by id
 * and wraps device_name_header in its own binding object. It builds the object only when every
 * lookup succeeds; otherwise it stops at the first missing id and throws NullPointerException
 * naming it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragAmazonAlexaReadyinfoBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * A nested binding built from the device_name_header child; the header's own views are reached
   * through it, not through fields here.
   */
  public final LayoutAlexaDeviceNameBinding deviceNameHeader;

  public final Button vbtnNext;

  public final Button vbtnPrev;

  public final ImageView vimg1;

  public final TextView vtxt1;

  public final TextView vtxt2;

  /**
   * Reached only from bind, which has already checked every argument for null.
   */
  private FragAmazonAlexaReadyinfoBinding(RelativeLayout rootView,
      LayoutAlexaDeviceNameBinding deviceNameHeader, Button vbtnNext,
      Button vbtnPrev, ImageView vimg1, TextView vtxt1,
      TextView vtxt2) {
    this.rootView = rootView;
    this.deviceNameHeader = deviceNameHeader;
    this.vbtnNext = vbtnNext;
    this.vbtnPrev = vbtnPrev;
    this.vimg1 = vimg1;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragAmazonAlexaReadyinfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed only so the inflater can create fitting layout params; attaching is done by
   * addView afterwards. A null parent together with attachToParent true throws
   * NullPointerException.
   */
  public static FragAmazonAlexaReadyinfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_amazon_alexa_readyinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAmazonAlexaReadyinfoBinding bind(View rootView) {
    int id;
    // The lookup order decides which id is reported. With both vbtn_next and vimg1 absent, the
    // exception names vbtn_next and vimg1 is never checked.
    missingId: {
      View device_name_header = ViewBindings.findChildViewById(rootView, R.id.device_name_header);
      if (device_name_header == null) {
        id = R.id.device_name_header;
        break missingId;
      }
      LayoutAlexaDeviceNameBinding binding_device_name_header = LayoutAlexaDeviceNameBinding.bind(device_name_header);
      Button vbtnNext = (Button) ViewBindings.findChildViewById(rootView, R.id.vbtn_next);
      if (vbtnNext == null) {
        id = R.id.vbtn_next;
        break missingId;
      }
      Button vbtnPrev = (Button) ViewBindings.findChildViewById(rootView, R.id.vbtn_prev);
      if (vbtnPrev == null) {
        id = R.id.vbtn_prev;
        break missingId;
      }
      ImageView vimg1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.vimg1);
      if (vimg1 == null) {
        id = R.id.vimg1;
        break missingId;
      }
      TextView vtxt1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.vtxt1);
      if (vtxt1 == null) {
        id = R.id.vtxt1;
        break missingId;
      }
      TextView vtxt2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.vtxt2);
      if (vtxt2 == null) {
        id = R.id.vtxt2;
        break missingId;
      }
      // The cast assumes the layout's top element is a RelativeLayout; any other root class throws
      // ClassCastException.
      return new FragAmazonAlexaReadyinfoBinding((RelativeLayout) rootView,
          binding_device_name_header, vbtnNext, vbtnPrev, vimg1, vtxt1, vtxt2);
    }
    // The full resource name replaces the raw integer id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
