/*
 * Binds fragment_check_for_update: a progress bar of the custom SimpleProgressBar type, three text
 * views and a nested binding for an included layout. inflate produces the root, and bind resolves
 * the views in a fixed order before constructing the holder. The included part is found as a plain
 * View and then wrapped by its own binding's bind. Any missing id ends in a NullPointerException
 * naming that id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar;

/**
 * Holds the views of fragment_check_for_update. caldeRioStepBtm is a nested binding for an
 * included layout, not a plain view.
 */
public final class FragmentCheckForUpdateBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final SimpleProgressBar pbLoading;

  public final TextView tvCheck;

  public final TextView tvHint;

  public final TextView tvToast;

  private FragmentCheckForUpdateBinding(RelativeLayout rootView,
      CaldeRioStepBtmNewBinding caldeRioStepBtm, SimpleProgressBar pbLoading,
      TextView tvCheck, TextView tvHint, TextView tvToast) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.pbLoading = pbLoading;
    this.tvCheck = tvCheck;
    this.tvHint = tvHint;
    this.tvToast = tvToast;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentCheckForUpdateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCheckForUpdateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; addView does the attaching when asked, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_check_for_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCheckForUpdateBinding bind(View rootView) {
    int id;
    missingId: {
      // The included layout is found under R.id.easy_link_step_btm, whatever the field is called;
      // a missing include fails before any other view is checked.
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The included root is wrapped by its own binding right after it is found, so that binding
      // exists before the remaining views of this layout are looked up.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.pb_loading;
      // The generic lookup casts at the assignment, so a view of a different class under
      // pb_loading throws ClassCastException instead of returning null.
      SimpleProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_toast;
      TextView tvToast = ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      return new FragmentCheckForUpdateBinding((RelativeLayout) rootView, binding_caldeRioStepBtm,
          pbLoading, tvCheck, tvHint, tvToast);
    }
    // Only a break from the labelled block reaches this point; id still names the view whose
    // lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
