/*
 * Exposes the views of the layout_btn_common_two_option layout as typed fields: the LinearLayout
 * root, a button and a text view. An instance comes either from inflate, which builds the view
 * tree and passes it to bind, or from bind alone on a tree that already exists. bind resolves each
 * child by id once, so later access through the fields needs no further lookup.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class LayoutBtnCommonTwoOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set only by bind, which throws before construction if btn_default is absent, so this is never
   * null on a built instance.
   */
  @NonNull
  public final Button btnDefault;

  @NonNull
  public final TextView tvOption;

  private LayoutBtnCommonTwoOptionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDefault, @NonNull TextView tvOption) {
    this.rootView = rootView;
    this.btnDefault = btnDefault;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBtnCommonTwoOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBtnCommonTwoOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added below by addView instead.
    // Passing parent still lets the inflater derive layout params from it. If attachToParent is
    // true while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_btn_common_two_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBtnCommonTwoOptionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run in order and the first missing view exits the block, so if both views are absent
    // the message names btn_default.
    missingId: {
      id = R.id.btn_default;
      Button btnDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnDefault == null) {
        break missingId;
      }

      id = R.id.tv_option;
      TextView tvOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOption == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutBtnCommonTwoOptionBinding((LinearLayout) rootView, btnDefault, tvOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
