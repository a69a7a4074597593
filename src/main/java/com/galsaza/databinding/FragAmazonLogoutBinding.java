/*
 * Holds typed references to every view in the logout layout. That layout has a root
 * RelativeLayout, two included sub-layouts exposed as nested bindings (a device-name header and a
 * dialogue sample), next and previous buttons, a learn-more text, an image, a divider view, a text
 * and two RelativeLayout containers. inflate builds the tree and passes its root to bind. bind
 * checks the two includes first, nested one inside the other, then the plain views in a fixed
 * order. It returns a fully populated instance or throws naming the first missing ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragAmazonLogoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding built from the included device-name header's root view.
   */
  @NonNull
  public final LayoutAlexaDeviceNameBinding deviceNameHeader;

  /**
   * Nested binding for the included dialogue layout, created only after the header was found.
   */
  @NonNull
  public final AlexaCommunicationSampleBinding dialogue;

  @NonNull
  public final RelativeLayout layoutBtn;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final TextView tvLearnMore;

  /**
   * Both navigation buttons are typed as Button, so bind expects Button instances (or subclasses)
   * at these IDs.
   */
  @NonNull
  public final Button vbtnNext;

  @NonNull
  public final Button vbtnPrev;

  @NonNull
  public final ImageView vimg1;

  /**
   * Typed as plain View, so any view type at this ID satisfies the lookup.
   */
  @NonNull
  public final View vline;

  @NonNull
  public final TextView vtxt;

  /**
   * Private, so instances only come from bind, which passes exclusively checked, non-null views.
   */
  private FragAmazonLogoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutAlexaDeviceNameBinding deviceNameHeader,
      @NonNull AlexaCommunicationSampleBinding dialogue, @NonNull RelativeLayout layoutBtn,
      @NonNull RelativeLayout rl1, @NonNull TextView tvLearnMore, @NonNull Button vbtnNext,
      @NonNull Button vbtnPrev, @NonNull ImageView vimg1, @NonNull View vline,
      @NonNull TextView vtxt) {
    this.rootView = rootView;
    this.deviceNameHeader = deviceNameHeader;
    this.dialogue = dialogue;
    this.layoutBtn = layoutBtn;
    this.rl1 = rl1;
    this.tvLearnMore = tvLearnMore;
    this.vbtnNext = vbtnNext;
    this.vbtnPrev = vbtnPrev;
    this.vimg1 = vimg1;
    this.vline = vline;
    this.vtxt = vtxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAmazonLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAmazonLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the call returns the layout root; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.frag_amazon_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAmazonLogoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name below.
    int id;
    // A failed lookup breaks out to the throw below, with id holding the ID that failed.
    missingId: {
      id = R.id.device_name_header;
      View deviceNameHeader = ViewBindings.findChildViewById(rootView, id);
      // If the header is absent, both nested branches are skipped and the throw reports
      // device_name_header.
      if (deviceNameHeader != null) {
        LayoutAlexaDeviceNameBinding binding_deviceNameHeader = LayoutAlexaDeviceNameBinding.bind(deviceNameHeader);
        id = R.id.dialogue;
        View dialogue = ViewBindings.findChildViewById(rootView, id);
        // A null dialogue likewise falls through to the throw, reporting dialogue, because id was
        // set just above.
        if (dialogue != null) {
          AlexaCommunicationSampleBinding binding_dialogue = AlexaCommunicationSampleBinding.bind(dialogue);
          id = R.id.layout_btn;
          RelativeLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
          if (layoutBtn == null) {
            break missingId;
          }

          id = R.id.rl1;
          RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
          if (rl1 == null) {
            break missingId;
          }

          id = R.id.tv_learnMore;
          TextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
          if (tvLearnMore == null) {
            break missingId;
          }

          id = R.id.vbtn_next;
          Button vbtnNext = ViewBindings.findChildViewById(rootView, id);
          if (vbtnNext == null) {
            break missingId;
          }

          id = R.id.vbtn_prev;
          Button vbtnPrev = ViewBindings.findChildViewById(rootView, id);
          if (vbtnPrev == null) {
            break missingId;
          }

          id = R.id.vimg1;
          ImageView vimg1 = ViewBindings.findChildViewById(rootView, id);
          if (vimg1 == null) {
            break missingId;
          }

          id = R.id.vline;
          View vline = ViewBindings.findChildViewById(rootView, id);
          if (vline == null) {
            break missingId;
          }

          id = R.id.vtxt;
          TextView vtxt = ViewBindings.findChildViewById(rootView, id);
          if (vtxt == null) {
            break missingId;
          }

          // The cast requires the layout root to be a RelativeLayout, otherwise ClassCastException
          // is thrown here.
          return new FragAmazonLogoutBinding((RelativeLayout) rootView, binding_deviceNameHeader,
              binding_dialogue, layoutBtn, rl1, tvLearnMore, vbtnNext, vbtnPrev, vimg1, vline,
              vtxt);
        }
      }
    }
    // Only the first missing ID in lookup order is named. For example, if vbtn_next and vline are
    // both absent, the message names vbtn_next, as a string of the form package:id/vbtn_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
