/*
 * Wraps the item_alexa_lan_header layout, a LinearLayout holding a tip text and a tvDesc text.
 * Either inflate overload produces the view tree and passes it to bind. bind requires both
 * children, checking tip first, and reports the first one absent by its resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemAlexaLanHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tvDesc;

  /**
   * Private, so both text views are already known to be non-null when an instance exists.
   */
  private ItemAlexaLanHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tip,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.tip = tip;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlexaLanHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlexaLanHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so parent still supplies layout parameters; the add below
    // needs parent to be non-null when attaching.
    View root = inflater.inflate(R.layout.item_alexa_lan_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlexaLanHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // If tip is missing, the error names tip and tv_desc is never searched. If only tv_desc is
    // missing, id has moved on and the message names tv_desc.
    missingId: {
      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new ItemAlexaLanHeaderBinding((LinearLayout) rootView, tip, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
