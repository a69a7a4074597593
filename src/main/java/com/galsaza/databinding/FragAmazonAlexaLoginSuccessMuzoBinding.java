/*
 * Exposes the required views of one inflated layout with a RelativeLayout root as final typed
 * fields. The included header is wrapped in a LayoutAlexaDeviceNameBinding. The inflate overloads
 * build the layout and call bind. bind searches for ten ids in a fixed order and constructs the
 * instance only if each is found; otherwise it throws a NullPointerException naming the first
 * absent one.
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

public final class FragAmazonAlexaLoginSuccessMuzoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed root to RelativeLayout only after all ten lookups
   * pass.
   */
  private final RelativeLayout rootView;

  public final LayoutAlexaDeviceNameBinding deviceNameHeader;

  public final Button vbtn1;

  public final ImageView vimg1;

  public final ImageView vimg2;

  public final ImageView vimg3;

  public final ImageView vimg4;

  public final RelativeLayout vlayout1;

  public final RelativeLayout vlayout2;

  public final TextView vtxt1;

  public final TextView vtxt2;

  /**
   * Private, so instances come only from bind after every view has been found non-null; each field
   * is set once.
   */
  private FragAmazonAlexaLoginSuccessMuzoBinding(RelativeLayout rootView,
      LayoutAlexaDeviceNameBinding deviceNameHeader, Button vbtn1,
      ImageView vimg1, ImageView vimg2, ImageView vimg3,
      ImageView vimg4, RelativeLayout vlayout1,
      RelativeLayout vlayout2, TextView vtxt1, TextView vtxt2) {
    this.rootView = rootView;
    this.deviceNameHeader = deviceNameHeader;
    this.vbtn1 = vbtn1;
    this.vimg1 = vimg1;
    this.vimg2 = vimg2;
    this.vimg3 = vimg3;
    this.vimg4 = vimg4;
    this.vlayout1 = vlayout1;
    this.vlayout2 = vlayout2;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragAmazonAlexaLoginSuccessMuzoBinding inflate(LayoutInflater inflater) {
    // No parent and no attachment: the root is left detached, with no container layout parameters.
    return inflate(inflater, null, false);
  }

  public static FragAmazonAlexaLoginSuccessMuzoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root even with a parent.
    // attachToParent true then requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.frag_amazon_alexa_login_success_muzo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAmazonAlexaLoginSuccessMuzoBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null from any lookup breaks out past the return with id still on that view. For example, a
    // missing vlayout2 leaves vtxt1 and vtxt2 unsearched and the exception names vlayout2.
    missingId: {
      id = R.id.device_name_header;
      View deviceNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameHeader == null) {
        break missingId;
      }
      // The header is checked for presence first, so an absent one is reported as
      // device_name_header rather than failing inside the nested bind.
      LayoutAlexaDeviceNameBinding binding_deviceNameHeader = LayoutAlexaDeviceNameBinding.bind(deviceNameHeader);

      id = R.id.vbtn1;
      Button vbtn1 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (vbtn1 == null) {
        break missingId;
      }

      id = R.id.vimg1;
      ImageView vimg1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vimg1 == null) {
        break missingId;
      }

      id = R.id.vimg2;
      ImageView vimg2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vimg2 == null) {
        break missingId;
      }

      id = R.id.vimg3;
      ImageView vimg3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vimg3 == null) {
        break missingId;
      }

      id = R.id.vimg4;
      ImageView vimg4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vimg4 == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vlayout2;
      // Both vlayout1 and vlayout2 are cast to RelativeLayout here; a different view type under
      // either id throws ClassCastException instead of the missing-view exception.
      RelativeLayout vlayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlayout2 == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxt2 == null) {
        break missingId;
      }

      return new FragAmazonAlexaLoginSuccessMuzoBinding((RelativeLayout) rootView,
          binding_deviceNameHeader, vbtn1, vimg1, vimg2, vimg3, vimg4, vlayout1, vlayout2, vtxt1,
          vtxt2);
    }
    // Converts the id to a name of the form package:id/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
