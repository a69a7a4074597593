/*
 * Holds typed references to the act_light_ctrl layout: a LinearLayout root, a nested header and a
 * FrameLayout. inflate builds the tree and passes its root to bind. bind finds the header view by
 * id and wraps it in its own ItemNavigationBarBinding, then finds the FrameLayout. A missing id at
 * either step stops bind, which throws with that id's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActLightCtrlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested ItemNavigationBarBinding, not a raw view, so the header's own children are
   * reached through it.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final FrameLayout vlightctrlFrag;

  private ActLightCtrlBinding(@NonNull LinearLayout rootView,
      @NonNull ItemNavigationBarBinding vheader, @NonNull FrameLayout vlightctrlFrag) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vlightctrlFrag = vlightctrlFrag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLightCtrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLightCtrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens below with parent.addView, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.act_light_ctrl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLightCtrlBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be named in the exception.
    int id;
    missingId: {
      id = R.id.vheader;
      // Fetched as a plain View because its type is only fixed by the nested binding created from
      // it.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Runs before vlightctrl_frag is looked up, so any failure inside the nested bind happens
      // before that id is checked.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlightctrl_frag;
      FrameLayout vlightctrlFrag = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vlightctrlFrag == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root is cast to LinearLayout here.
      return new ActLightCtrlBinding((LinearLayout) rootView, binding_vheader, vlightctrlFrag);
    }
    // After a break, id still holds the lookup that failed, and getResourceName turns it into the
    // form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
