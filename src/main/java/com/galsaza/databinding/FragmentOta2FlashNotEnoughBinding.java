/*
 * Inflates one layout resource and binds its five required child views (a button, an image, two
 * text views and a header container) into public final fields. Callers either use an inflate
 * overload or pass an already inflated view to bind. bind checks each child in a fixed order and
 * throws on the first one it cannot find, and the private constructor is only reached after every
 * check passes, so a binding never holds a null field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragmentOta2FlashNotEnoughBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind casts whatever view it is given to
   * this type.
   */
  private final RelativeLayout rootView;

  public final Button btnDone;

  public final ImageView imgError;

  public final TextView tvError;

  public final TextView tvErrorHint;

  public final RelativeLayout vtopHeader;

  private FragmentOta2FlashNotEnoughBinding(RelativeLayout rootView,
      Button btnDone, ImageView imgError, TextView tvError,
      TextView tvErrorHint, RelativeLayout vtopHeader) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.imgError = imgError;
    this.tvError = tvError;
    this.tvErrorHint = tvErrorHint;
    this.vtopHeader = vtopHeader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentOta2FlashNotEnoughBinding inflate(LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout's own root layout params, and the view is
    // left detached.
    return inflate(inflater, null, false);
  }

  public static FragmentOta2FlashNotEnoughBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because LayoutInflater would otherwise return the parent rather than
    // the inflated view; attaching through addView keeps root as the layout's top view for bind.
    // If attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.fragment_ota_2_flash_not_enough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOta2FlashNotEnoughBinding bind(View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first absent view.
    // For example, if img_error and tv_error are both absent, id ends as img_error and tv_error is
    // never searched.
    missingId: {
      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.img_error;
      ImageView imgError = ViewBindings.findChildViewById(rootView, id);
      if (imgError == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_error_hint;
      TextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHint == null) {
        break missingId;
      }

      id = R.id.vtop_header;
      RelativeLayout vtopHeader = ViewBindings.findChildViewById(rootView, id);
      if (vtopHeader == null) {
        break missingId;
      }

      // This cast runs only after every child is found, so a root that is not a RelativeLayout
      // throws ClassCastException here rather than a missing-view error.
      return new FragmentOta2FlashNotEnoughBinding((RelativeLayout) rootView, btnDone, imgError,
          tvError, tvErrorHint, vtopHeader);
    }
    // Converts the numeric id into its resource name so that the exception message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
