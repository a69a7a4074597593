/*
 * Gives typed access to the frag_hidden_ssid_select_security layout: a RecyclerView and the
 * binding of an included bottom section under a RelativeLayout root. inflate creates the view tree
 * and forwards its root to bind, which checks that both children exist before it builds the
 * holder. A missing child ends in a NullPointerException that names its resource id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragHiddenSsidSelectSecurityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the view with id easy_link_step_btm, so that id, not one matching this field name,
   * appears in the error when the view is absent.
   */
  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final RecyclerView recycleView;

  private FragHiddenSsidSelectSecurityBinding(@NonNull RelativeLayout rootView,
      @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHiddenSsidSelectSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHiddenSsidSelectSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent provides layout parameters while adding to it
    // stays under the caller's flag.
    View root = inflater.inflate(R.layout.frag_hidden_ssid_select_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHiddenSsidSelectSecurityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Wraps the found view in its own binding class; the raw view is not stored in this holder.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragHiddenSsidSelectSecurityBinding((RelativeLayout) rootView,
          binding_caldeRioStepBtm, recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
