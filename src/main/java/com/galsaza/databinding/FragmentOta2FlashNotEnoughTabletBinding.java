/*
 * Inflates a layout resource and binds six required child views (a button, an inner content
 * container, an error image, two text views and a header) into public final fields. The view
 * either comes from an inflate overload or is handed straight to bind. bind searches for each
 * child in a fixed order and throws on the first absent one, so the private constructor only ever
 * receives non-null views.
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

public final class FragmentOta2FlashNotEnoughTabletBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed by getRoot; bind requires it to be a RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final Button btnDone;

  public final RelativeLayout contentContainer;

  public final ImageView imgError;

  public final TextView tvError;

  public final TextView tvErrorHint;

  public final RelativeLayout vtopHeader;

  private FragmentOta2FlashNotEnoughTabletBinding(RelativeLayout rootView,
      Button btnDone, RelativeLayout contentContainer,
      ImageView imgError, TextView tvError, TextView tvErrorHint,
      RelativeLayout vtopHeader) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.contentContainer = contentContainer;
    this.imgError = imgError;
    this.tvError = tvError;
    this.tvErrorHint = tvErrorHint;
    this.vtopHeader = vtopHeader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentOta2FlashNotEnoughTabletBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the view detached and makes LayoutInflater drop the root element's
    // layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentOta2FlashNotEnoughTabletBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated view instead of the parent, so bind
    // always gets the layout's own top view; attaching is done by addView, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_ota_2_flash_not_enough_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOta2FlashNotEnoughTabletBinding bind(View rootView) {
    int id;
    // id is reassigned before each search, so on a break it still holds the id that failed; views
    // after that one are not searched.
    missingId: {
      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      // findChildViewById is generic, so the declared local type acts as a cast, and a view of a
      // different class under this id throws ClassCastException.
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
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

      // Reached only when all six lookups succeed; the root cast can still throw if the top view
      // is not a RelativeLayout.
      return new FragmentOta2FlashNotEnoughTabletBinding((RelativeLayout) rootView, btnDone,
          contentContainer, imgError, tvError, tvErrorHint, vtopHeader);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
