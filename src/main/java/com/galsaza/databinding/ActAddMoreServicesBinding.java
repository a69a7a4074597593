/*
 * Binds the add-more-services layout, R.layout.act_add_more_services, to typed fields. inflate
 * creates the tree and passes its root to bind. bind resolves the feedback row and its label, two
 * linear layouts, a frame container, the header and a list. The header is wrapped in an
 * ItemNavigationBarBinding. vparentview is not looked up: it is the root itself, so getRoot() and
 * vparentview return the same RelativeLayout. A layout missing any of the seven looked-up ids
 * cannot be bound.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ActAddMoreServicesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout feedbackItem;

  @NonNull
  public final TextView feedbackName;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout vbglayout;

  @NonNull
  public final FrameLayout vcontent;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ListView vlist;

  /**
   * Same object as rootView, filled from the cast root rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout vparentview;

  private ActAddMoreServicesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout feedbackItem, @NonNull TextView feedbackName,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout vbglayout,
      @NonNull FrameLayout vcontent, @NonNull ItemNavigationBarBinding vheader,
      @NonNull ListView vlist, @NonNull RelativeLayout vparentview) {
    this.rootView = rootView;
    this.feedbackItem = feedbackItem;
    this.feedbackName = feedbackName;
    this.linearLayout1 = linearLayout1;
    this.vbglayout = vbglayout;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vparentview = vparentview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddMoreServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the only combination in which passing
    // null is harmless.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddMoreServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here. addView below is what actually
    // attaches it, and only when asked.
    View root = inflater.inflate(R.layout.act_add_more_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddMoreServicesBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Seven lookups share this block, and the first null breaks out. Example: if feedback_name is
    // absent, id equals R.id.feedback_name at the break and the message names it.
    missingId: {
      id = R.id.feedback_item;
      RelativeLayout feedbackItem = ViewBindings.findChildViewById(rootView, id);
      if (feedbackItem == null) {
        break missingId;
      }

      id = R.id.feedback_name;
      TextView feedbackName = ViewBindings.findChildViewById(rootView, id);
      if (feedbackName == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.vbglayout;
      LinearLayout vbglayout = ViewBindings.findChildViewById(rootView, id);
      if (vbglayout == null) {
        break missingId;
      }

      id = R.id.vcontent;
      // The content area is a FrameLayout in this layout, unlike the RelativeLayout used by the
      // about-device bindings.
      FrameLayout vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The nested binding is built before vlist is checked. A missing vlist still aborts the
      // whole bind, and the nested binding is discarded.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // Taking the root as vparentview assumes the layout's root carries that role. The cast
      // repeats the one used for rootView below.
      RelativeLayout vparentview = (RelativeLayout) rootView;

      return new ActAddMoreServicesBinding((RelativeLayout) rootView, feedbackItem, feedbackName,
          linearLayout1, vbglayout, vcontent, binding_vheader, vlist, vparentview);
    }
    // The exception is a NullPointerException carrying the resource name, not a resource lookup
    // error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
