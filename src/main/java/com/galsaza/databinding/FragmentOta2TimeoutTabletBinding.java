/*
 * Inflates a layout resource and binds six required child views (a button, a content container, an
 * error image, two text views and a header) into public final fields. The view comes either from
 * an inflate overload or straight into bind. bind searches for each child in a fixed order and
 * throws at the first one it cannot find, so every field of a constructed binding is non-null.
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

public final class FragmentOta2TimeoutTabletBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; the layout's top element must be a RelativeLayout
   * for bind to succeed.
   */
  private final RelativeLayout rootView;

  public final Button btnNext;

  public final RelativeLayout contentContainer;

  public final ImageView imgError;

  public final TextView tvError;

  public final TextView tvErrorHint;

  public final RelativeLayout vtopHeader;

  private FragmentOta2TimeoutTabletBinding(RelativeLayout rootView,
      Button btnNext, RelativeLayout contentContainer,
      ImageView imgError, TextView tvError, TextView tvErrorHint,
      RelativeLayout vtopHeader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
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

  public static FragmentOta2TimeoutTabletBinding inflate(LayoutInflater inflater) {
    // Passing no parent leaves the view unattached and drops the root element's layout params
    // during inflation.
    return inflate(inflater, null, false);
  }

  public static FragmentOta2TimeoutTabletBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflate would otherwise return the parent instead of this
    // layout's root; addView attaches it manually and needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_ota_2_timeout_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOta2TimeoutTabletBinding bind(View rootView) {
    int id;
    // The id is stored before each search, so on a break it identifies the first absent view. For
    // example, if content_container is absent, img_error and the later ids are never searched.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      // The local's declared type becomes the generic result type, so a view of another class
      // under this id throws ClassCastException instead of breaking out.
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

      // Runs only after all six children are found, then casts the root, which throws if the root
      // is not a RelativeLayout.
      return new FragmentOta2TimeoutTabletBinding((RelativeLayout) rootView, btnNext,
          contentContainer, imgError, tvError, tvErrorHint, vtopHeader);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
