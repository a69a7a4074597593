/*
 * Gives typed access to the children of one inflated layout whose root is a RelativeLayout. Both
 * inflate methods build the view tree and hand its root to bind; callers that already have a root
 * can call bind directly. bind looks up each required child by id in a fixed order and wraps the
 * device_name_header and dialogue views in their own binding objects. It calls the private
 * constructor only when every lookup has succeeded, so every field of a returned object is
 * non-null. The first id that cannot be found stops the lookups and is reported in a
 * NullPointerException.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragAmazonAlexaOptionMiclessBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same view that was passed to bind, cast to
   * RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout contentContainer;

  /**
   * Not a view but a nested binding built from the child with id device_name_header, so the
   * header's own children are reached through this object.
   */
  public final LayoutAlexaDeviceNameBinding deviceNameHeader;

  /**
   * A nested binding built from the child with id dialogue, in the same way as deviceNameHeader.
   */
  public final AlexaCommunicationSampleBinding dialogue;

  public final RelativeLayout rlNext;

  public final TextView tvLearnMore;

  /**
   * vbtn1 and vbtn3 are held as TextView while vbtn2 is a Button, which is a TextView subclass.
   * Each declared type must match the view class in the layout, or the cast in bind throws
   * ClassCastException.
   */
  public final TextView vbtn1;

  public final Button vbtn2;

  public final TextView vbtn3;

  public final ImageView vimg1;

  public final LinearLayout vlayout1;

  public final LinearLayout vlayout2;

  public final LinearLayout vlayout3;

  /**
   * Held as a plain View, so bind applies no cast and a view of any class with id vline is
   * accepted.
   */
  public final View vline;

  public final TextView vtitle1;

  public final TextView vtitle2;

  public final TextView vtitle3;

  public final TextView vtxt1;

  public final TextView vtxt2;

  public final TextView vtxt3;

  public final TextView vtxt4;

  public final TextView vtxt5;

  public final TextView vtxt6;

  public final TextView vtxtLabel;

  /**
   * Instances come only from bind, which has already rejected null for every argument; the
   * constructor itself only stores the references.
   */
  private FragAmazonAlexaOptionMiclessBinding(RelativeLayout rootView,
      RelativeLayout contentContainer, LayoutAlexaDeviceNameBinding deviceNameHeader,
      AlexaCommunicationSampleBinding dialogue, RelativeLayout rlNext,
      TextView tvLearnMore, TextView vbtn1, Button vbtn2,
      TextView vbtn3, ImageView vimg1, LinearLayout vlayout1,
      LinearLayout vlayout2, LinearLayout vlayout3, View vline,
      TextView vtitle1, TextView vtitle2, TextView vtitle3,
      TextView vtxt1, TextView vtxt2, TextView vtxt3,
      TextView vtxt4, TextView vtxt5, TextView vtxt6,
      TextView vtxtLabel) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.deviceNameHeader = deviceNameHeader;
    this.dialogue = dialogue;
    this.rlNext = rlNext;
    this.tvLearnMore = tvLearnMore;
    this.vbtn1 = vbtn1;
    this.vbtn2 = vbtn2;
    this.vbtn3 = vbtn3;
    this.vimg1 = vimg1;
    this.vlayout1 = vlayout1;
    this.vlayout2 = vlayout2;
    this.vlayout3 = vlayout3;
    this.vline = vline;
    this.vtitle1 = vtitle1;
    this.vtitle2 = vtitle2;
    this.vtitle3 = vtitle3;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
    this.vtxt4 = vtxt4;
    this.vtxt5 = vtxt5;
    this.vtxt6 = vtxt6;
    this.vtxtLabel = vtxtLabel;
  }

  /**
   * The return type narrows ViewBinding's View to RelativeLayout, so callers can use
   * RelativeLayout methods on the root without a cast.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's layout_*
   * attributes take effect only once a container adds it.
   */
  public static FragAmazonAlexaOptionMiclessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragAmazonAlexaOptionMiclessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; it only uses parent to create matching layout params,
    // and the attachment is done below. parent must be non-null when attachToParent is true, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.frag_amazon_alexa_option_micless, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAmazonAlexaOptionMiclessBinding bind(View rootView) {
    int id;
    // Each failed lookup stores its id and breaks to the throw after this block, so only the first
    // missing view in this order is reported. For example, if both rl_next and vbtn2 are absent,
    // the message names rl_next.
    missingId: {
      RelativeLayout contentContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.contentContainer);
      if (contentContainer == null) {
        id = R.id.contentContainer;
        break missingId;
      }
      View device_name_header = ViewBindings.findChildViewById(rootView, R.id.device_name_header);
      if (device_name_header == null) {
        id = R.id.device_name_header;
        break missingId;
      }
      // A nested binding is created as soon as its view is found, before the remaining lookups
      // run.
      LayoutAlexaDeviceNameBinding binding_device_name_header = LayoutAlexaDeviceNameBinding.bind(device_name_header);
      View dialogue = ViewBindings.findChildViewById(rootView, R.id.dialogue);
      if (dialogue == null) {
        id = R.id.dialogue;
        break missingId;
      }
      AlexaCommunicationSampleBinding binding_dialogue = AlexaCommunicationSampleBinding.bind(dialogue);
      RelativeLayout rlNext = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_next);
      if (rlNext == null) {
        id = R.id.rl_next;
        break missingId;
      }
      TextView tvLearnMore = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_learnMore);
      if (tvLearnMore == null) {
        id = R.id.tv_learnMore;
        break missingId;
      }
      TextView vbtn1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.vbtn1);
      if (vbtn1 == null) {
        id = R.id.vbtn1;
        break missingId;
      }
      Button vbtn2 = (Button) ViewBindings.findChildViewById(rootView, R.id.vbtn2);
      if (vbtn2 == null) {
        id = R.id.vbtn2;
        break missingId;
      }
      TextView vbtn3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.vbtn3);
      if (vbtn3 == null) {
        id = R.id.vbtn3;
        break missingId;
      }
      ImageView vimg1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.vimg1);
      if (vimg1 == null) {
        id = R.id.vimg1;
        break missingId;
      }
      LinearLayout vlayout1 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.vlayout1);
      if (vlayout1 == null) {
        id = R.id.vlayout1;
        break missingId;
      }
      LinearLayout vlayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.vlayout2);
      if (vlayout2 == null) {
        id = R.id.vlayout2;
        break missingId;
      }
      LinearLayout vlayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.vlayout3);
      if (vlayout3 == null) {
        id = R.id.vlayout3;
        break missingId;
      }
      View vline = ViewBindings.findChildViewById(rootView, R.id.vline);
      if (vline == null) {
        id = R.id.vline;
        break missingId;
      }
      TextView vtitle1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.vtitle1);
      if (vtitle1 == null) {
        id = R.id.vtitle1;
        break missingId;
      }
      TextView vtitle2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.vtitle2);
      if (vtitle2 == null) {
        id = R.id.vtitle2;
        break missingId;
      }
      TextView vtitle3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.vtitle3);
      if (vtitle3 == null) {
        id = R.id.vtitle3;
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
      TextView vtxt3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.vtxt3);
      if (vtxt3 == null) {
        id = R.id.vtxt3;
        break missingId;
      }
      TextView vtxt4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.vtxt4);
      if (vtxt4 == null) {
        id = R.id.vtxt4;
        break missingId;
      }
      TextView vtxt5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.vtxt5);
      if (vtxt5 == null) {
        id = R.id.vtxt5;
        break missingId;
      }
      TextView vtxt6 = (TextView) ViewBindings.findChildViewById(rootView, R.id.vtxt6);
      if (vtxt6 == null) {
        id = R.id.vtxt6;
        break missingId;
      }
      TextView vtxtLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.vtxt_label);
      if (vtxtLabel == null) {
        id = R.id.vtxt_label;
        break missingId;
      }
      // The root is cast without a check, so a root that is not a RelativeLayout throws
      // ClassCastException here even after every child was found.
      return new FragAmazonAlexaOptionMiclessBinding((RelativeLayout) rootView, contentContainer,
          binding_device_name_header, binding_dialogue, rlNext, tvLearnMore, vbtn1, vbtn2, vbtn3,
          vimg1, vlayout1, vlayout2, vlayout3, vline, vtitle1, vtitle2, vtitle3, vtxt1, vtxt2,
          vtxt3, vtxt4, vtxt5, vtxt6, vtxtLabel);
    }
    // getResourceName turns the integer id into its full package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
