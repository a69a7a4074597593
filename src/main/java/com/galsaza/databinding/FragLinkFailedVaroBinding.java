/*
 * Maps a failed-link layout onto typed final fields through the same two entry points as its
 * sibling bindings. inflate creates the tree and calls bind. bind resolves the included
 * easy_link_step_btm section into a CaldeRioVaroBtnBinding and checks five more children in order.
 * The first absent ID ends the search with an exception naming it.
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

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragLinkFailedVaroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CaldeRioVaroBtnBinding caldeRioStepBtm;

  @NonNull
  public final ImageView imgFailed;

  @NonNull
  public final TextView txtDevAddFailed;

  /**
   * The layout container here is a RelativeLayout found under vezlink_failed_layoutA. Code written
   * against the LinearLayout field of FragLinkFailedStyleIdeahomeBinding will not compile against
   * this one.
   */
  @NonNull
  public final RelativeLayout vezlinkFailedLayoutA;

  @NonNull
  public final TextView vtxtConnect;

  @NonNull
  public final TextView vtxtRetry;

  private FragLinkFailedVaroBinding(@NonNull RelativeLayout rootView,
      @NonNull CaldeRioVaroBtnBinding caldeRioStepBtm, @NonNull ImageView imgFailed,
      @NonNull TextView txtDevAddFailed, @NonNull RelativeLayout vezlinkFailedLayoutA,
      @NonNull TextView vtxtConnect, @NonNull TextView vtxtRetry) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.imgFailed = imgFailed;
    this.txtDevAddFailed = txtDevAddFailed;
    this.vezlinkFailedLayoutA = vezlinkFailedLayoutA;
    this.vtxtConnect = vtxtConnect;
    this.vtxtRetry = vtxtRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkFailedVaroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkFailedVaroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView so that bind runs the same way whether or not the root is
    // attached.
    View root = inflater.inflate(R.layout.frag_link_failed_varo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkFailedVaroBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and id is set before each one. A break therefore carries
    // out the ID of the first missing view. For example, a missing vtxt_connect reports
    // vtxt_connect and leaves vtxt_retry unchecked.
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      // A null here skips the rest, so the throw reports easy_link_step_btm.
      if (caldeRioStepBtm != null) {
        CaldeRioVaroBtnBinding binding_caldeRioStepBtm = CaldeRioVaroBtnBinding.bind(caldeRioStepBtm);
        id = R.id.img_failed;
        ImageView imgFailed = ViewBindings.findChildViewById(rootView, id);
        if (imgFailed == null) {
          break missingId;
        }

        id = R.id.txt_dev_add_failed;
        TextView txtDevAddFailed = ViewBindings.findChildViewById(rootView, id);
        if (txtDevAddFailed == null) {
          break missingId;
        }

        id = R.id.vezlink_failed_layoutA;
        RelativeLayout vezlinkFailedLayoutA = ViewBindings.findChildViewById(rootView, id);
        if (vezlinkFailedLayoutA == null) {
          break missingId;
        }

        id = R.id.vtxt_connect;
        TextView vtxtConnect = ViewBindings.findChildViewById(rootView, id);
        if (vtxtConnect == null) {
          break missingId;
        }

        id = R.id.vtxt_retry;
        TextView vtxtRetry = ViewBindings.findChildViewById(rootView, id);
        if (vtxtRetry == null) {
          break missingId;
        }

        // Arguments must follow the constructor's parameter order. Swapping the two TextViews
        // would still compile but bind them to the wrong fields.
        return new FragLinkFailedVaroBinding((RelativeLayout) rootView, binding_caldeRioStepBtm,
            imgFailed, txtDevAddFailed, vezlinkFailedLayoutA, vtxtConnect, vtxtRetry);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
