/*
 * Gives typed access to the required views of one inflated layout with a RelativeLayout root. Two
 * included sub-layouts are exposed as their own bindings rather than raw views. The inflate
 * overloads create the layout and pass its root to bind. bind looks up eleven ids in a fixed order
 * and wraps each included view through its binding's bind method. It then either builds the
 * instance or throws a NullPointerException naming the first id not found.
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

public final class FragAmazonAlexaLoginSuccessFarFiledBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; it must be a RelativeLayout, and the cast runs only after
   * every lookup has passed.
   */
  private final RelativeLayout rootView;

  public final LayoutAlexaDeviceNameBinding deviceNameHeader;

  /**
   * Binding of the included dialogue view, so what lies inside it is reached through this object
   * rather than by further lookups here.
   */
  public final AlexaCommunicationSampleBinding dialogue;

  public final RelativeLayout rl1;

  public final Button vbtn1;

  public final ImageView vimg1;

  public final ImageView vimg2;

  public final RelativeLayout vlayout1;

  public final View vline;

  public final TextView vtxt5;

  public final TextView vtxt6;

  public final TextView vtxt7;

  private FragAmazonAlexaLoginSuccessFarFiledBinding(RelativeLayout rootView,
      LayoutAlexaDeviceNameBinding deviceNameHeader,
      AlexaCommunicationSampleBinding dialogue, RelativeLayout rl1,
      Button vbtn1, ImageView vimg1, ImageView vimg2,
      RelativeLayout vlayout1, View vline, TextView vtxt5,
      TextView vtxt6, TextView vtxt7) {
    this.rootView = rootView;
    this.deviceNameHeader = deviceNameHeader;
    this.dialogue = dialogue;
    this.rl1 = rl1;
    this.vbtn1 = vbtn1;
    this.vimg1 = vimg1;
    this.vimg2 = vimg2;
    this.vlayout1 = vlayout1;
    this.vline = vline;
    this.vtxt5 = vtxt5;
    this.vtxt6 = vtxt6;
    this.vtxt7 = vtxt7;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragAmazonAlexaLoginSuccessFarFiledBinding inflate(
      LayoutInflater inflater) {
    // Leaves the root detached and without a parent's layout parameters; the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  public static FragAmazonAlexaLoginSuccessFarFiledBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is this layout's root. Attaching happens
    // below and needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_amazon_alexa_login_success_far_filed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAmazonAlexaLoginSuccessFarFiledBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any null lookup breaks out of this block past the return, leaving id on the missing view and
    // skipping all later lookups.
    missingId: {
      id = R.id.device_name_header;
      View deviceNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameHeader == null) {
        break missingId;
      }
      LayoutAlexaDeviceNameBinding binding_deviceNameHeader = LayoutAlexaDeviceNameBinding.bind(deviceNameHeader);

      id = R.id.dialogue;
      // Only presence is checked before wrapping, so a missing dialogue is reported under its own
      // id before AlexaCommunicationSampleBinding.bind is ever called.
      View dialogue = ViewBindings.findChildViewById(rootView, id);
      if (dialogue == null) {
        break missingId;
      }
      AlexaCommunicationSampleBinding binding_dialogue = AlexaCommunicationSampleBinding.bind(dialogue);

      id = R.id.rl1;
      RelativeLayout rl1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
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

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vline;
      // Kept as a plain View with no cast, so this id may belong to any view type without a
      // ClassCastException.
      View vline = ViewBindings.findChildViewById(rootView, id);
      if (vline == null) {
        break missingId;
      }

      id = R.id.vtxt5;
      TextView vtxt5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxt5 == null) {
        break missingId;
      }

      id = R.id.vtxt6;
      TextView vtxt6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxt6 == null) {
        break missingId;
      }

      id = R.id.vtxt7;
      TextView vtxt7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxt7 == null) {
        break missingId;
      }

      return new FragAmazonAlexaLoginSuccessFarFiledBinding((RelativeLayout) rootView,
          binding_deviceNameHeader, binding_dialogue, rl1, vbtn1, vimg1, vimg2, vlayout1, vline,
          vtxt5, vtxt6, vtxt7);
    }
    // Resolves the integer id to a name of the form package:id/entry, such as one ending in
    // id/vtxt6 if vtxt6 were the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
