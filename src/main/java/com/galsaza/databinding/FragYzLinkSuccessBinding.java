/*
 * Wraps an inflated frag_yz_link_success tree, giving typed access to the nested step bar, a
 * success image and two text views. Both inflate overloads end in bind. bind looks up the four
 * children in order and builds the instance only if none is missing. Otherwise it throws a
 * NullPointerException carrying the first missing id's name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragYzLinkSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the view with id easy_link_step_btm through CaldeRioStepBtmBinding.bind, so callers
   * use that binding's fields rather than the raw included view.
   */
  @NonNull
  public final CaldeRioStepBtmBinding caldeRioStepBtm;

  @NonNull
  public final ImageView imgSuccess;

  @NonNull
  public final TextView txtDevAddSuccess;

  @NonNull
  public final TextView txtDevHint;

  private FragYzLinkSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull CaldeRioStepBtmBinding caldeRioStepBtm, @NonNull ImageView imgSuccess,
      @NonNull TextView txtDevAddSuccess, @NonNull TextView txtDevHint) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.imgSuccess = imgSuccess;
    this.txtDevAddSuccess = txtDevAddSuccess;
    this.txtDevHint = txtDevHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragYzLinkSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root is returned unattached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragYzLinkSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so bind always gets the new root. With
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.frag_yz_link_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragYzLinkSuccessBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // The first null lookup breaks out here, so the return inside is reached only when all four
    // children exist.
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmBinding binding_caldeRioStepBtm = CaldeRioStepBtmBinding.bind(caldeRioStepBtm);

      // Each step assigns id before its lookup, so after a break id still names the view that
      // failed. For example, it holds img_success when only the image is absent.
      id = R.id.img_success;
      ImageView imgSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imgSuccess == null) {
        break missingId;
      }

      id = R.id.txt_dev_add_success;
      TextView txtDevAddSuccess = ViewBindings.findChildViewById(rootView, id);
      if (txtDevAddSuccess == null) {
        break missingId;
      }

      id = R.id.txt_dev_hint;
      TextView txtDevHint = ViewBindings.findChildViewById(rootView, id);
      if (txtDevHint == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's root is not a
      // RelativeLayout.
      return new FragYzLinkSuccessBinding((RelativeLayout) rootView, binding_caldeRioStepBtm,
          imgSuccess, txtDevAddSuccess, txtDevHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
