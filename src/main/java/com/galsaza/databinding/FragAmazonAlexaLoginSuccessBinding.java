/*
 * Holds typed references to the required views of one inflated layout, so callers reach them
 * through final fields instead of their own lookups. Both inflate overloads inflate the layout and
 * pass its root to bind. bind searches for eleven ids in a fixed order and builds the instance
 * only when every one is found. Otherwise it throws a NullPointerException naming the first absent
 * id. The included header is exposed as a LayoutAlexaDeviceNameBinding rather than a raw view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.GifView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragAmazonAlexaLoginSuccessBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to LinearLayout only after all lookups pass, so
   * a wrong root type fails with ClassCastException, not a missing-view error.
   */
  private final LinearLayout rootView;

  public final LayoutAlexaDeviceNameBinding deviceNameHeader;

  public final GifView gif;

  public final Button vbtn1;

  public final ImageView vimg1;

  public final ImageView vimg2;

  public final ImageView vimg3;

  public final ImageView vimg4;

  public final RelativeLayout vlayout1;

  public final LinearLayout vlayout2;

  public final TextView vtxt1;

  public final TextView vtxt2;

  private FragAmazonAlexaLoginSuccessBinding(LinearLayout rootView,
      LayoutAlexaDeviceNameBinding deviceNameHeader, GifView gif,
      Button vbtn1, ImageView vimg1, ImageView vimg2,
      ImageView vimg3, ImageView vimg4, RelativeLayout vlayout1,
      LinearLayout vlayout2, TextView vtxt1, TextView vtxt2) {
    this.rootView = rootView;
    this.deviceNameHeader = deviceNameHeader;
    this.gif = gif;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the root gets no container layout parameters and the
   * caller must add getRoot() to a hierarchy itself.
   */
  public static FragAmazonAlexaLoginSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragAmazonAlexaLoginSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is this layout's root rather than
    // the parent. A non-null parent still supplies layout parameters, and attaching is left to
    // addView below.
    View root = inflater.inflate(R.layout.frag_amazon_alexa_login_success, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAmazonAlexaLoginSuccessBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any null lookup breaks out past the return with id left on that view. For example, if vimg3
    // is absent, vimg4 onward are never searched and the exception names vimg3.
    missingId: {
      id = R.id.device_name_header;
      View deviceNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameHeader == null) {
        break missingId;
      }
      LayoutAlexaDeviceNameBinding binding_deviceNameHeader = LayoutAlexaDeviceNameBinding.bind(deviceNameHeader);

      id = R.id.gif;
      // The cast assumes this id belongs to a GifView; another type throws ClassCastException
      // instead.
      GifView gif = (GifView) ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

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
      LinearLayout vlayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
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

      return new FragAmazonAlexaLoginSuccessBinding((LinearLayout) rootView,
          binding_deviceNameHeader, gif, vbtn1, vimg1, vimg2, vimg3, vimg4, vlayout1, vlayout2,
          vtxt1, vtxt2);
    }
    // Turns the integer id into its full name of the form package:id/entry, such as one ending in
    // id/vimg3 in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
