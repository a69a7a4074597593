/*
 * Holds typed references to the views of the frag_direct_2_4g layout, whose root is a
 * RelativeLayout. An instance comes from either inflate overload, which inflates the layout and
 * passes its root to bind, or from calling bind directly on a root that is already inflated. bind
 * looks up each required child by id in alphabetical order of the id names and throws on the first
 * one it cannot find. The nested step footer is held as its own CaldeRioStepBtmNewBinding, built
 * from the view with id easy_link_step_btm.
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

public final class FragDirect24gBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Built from the view with id easy_link_step_btm, not from an id matching this field's name.
   */
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final ImageView vimg;

  public final Button vnext;

  public final TextView vtxt1;

  public final TextView vtxt2;

  /**
   * Private, so every instance comes from bind, which has already rejected any null child.
   */
  private FragDirect24gBinding(RelativeLayout rootView,
      CaldeRioStepBtmNewBinding caldeRioStepBtm, ImageView vimg,
      Button vnext, TextView vtxt1, TextView vtxt2) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.vimg = vimg;
    this.vnext = vnext;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragDirect24gBinding inflate(LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  public static FragDirect24gBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root for parent without adding
    // it; the addView below attaches it and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.frag_direct_2_4g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirect24gBinding bind(View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.vimg;
      // A view with this id but another class fails here with ClassCastException instead of
      // reaching the null check.
      ImageView vimg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vimg == null) {
        break missingId;
      }

      id = R.id.vnext;
      Button vnext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (vnext == null) {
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

      // The root itself must be a RelativeLayout, or this cast throws.
      return new FragDirect24gBinding((RelativeLayout) rootView, binding_caldeRioStepBtm, vimg,
          vnext, vtxt1, vtxt2);
    }
    // Only the first missing id is reported: if both vimg and vtxt2 are absent, the message names
    // vimg in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
