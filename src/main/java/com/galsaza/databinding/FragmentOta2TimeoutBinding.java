/*
 * Inflates a layout resource and binds five required child views (a button, an error image, two
 * text views and a header container) into public final fields. A caller inflates through one of
 * the overloads or passes an existing view to bind. bind looks each child up in a fixed order and
 * throws on the first absent one, so the private constructor never receives a null view.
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

public final class FragmentOta2TimeoutBinding implements ViewBinding {
  /**
   * Top view returned by getRoot; bind casts the given view to RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final Button btnNext;

  public final ImageView imgError;

  public final TextView tvError;

  public final TextView tvErrorHint;

  public final RelativeLayout vtopHeader;

  private FragmentOta2TimeoutBinding(RelativeLayout rootView, Button btnNext,
      ImageView imgError, TextView tvError, TextView tvErrorHint,
      RelativeLayout vtopHeader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgError = imgError;
    this.tvError = tvError;
    this.tvErrorHint = tvErrorHint;
    this.vtopHeader = vtopHeader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentOta2TimeoutBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the view is left detached and the root element's layout params
    // are not applied.
    return inflate(inflater, null, false);
  }

  public static FragmentOta2TimeoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated view rather than the parent, so bind
    // gets the layout root; addView then attaches it, and throws if attachToParent is true with a
    // null parent.
    View root = inflater.inflate(R.layout.fragment_ota_2_timeout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOta2TimeoutBinding bind(View rootView) {
    int id;
    // id is updated before each search, so when a check breaks out it still names the first view
    // not found; views after it are skipped.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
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

      // The root cast runs only after every lookup succeeds; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new FragmentOta2TimeoutBinding((RelativeLayout) rootView, btnNext, imgError, tvError,
          tvErrorHint, vtopHeader);
    }
    // Maps the failing id to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
